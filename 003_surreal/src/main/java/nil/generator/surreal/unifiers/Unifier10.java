package nil.generator.surreal.unifiers;

import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.exceptions.NoRuleForCatException;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.resources.HashMapGrammar;

/**
 * <p>
 * A Specialized Unifier that allows morphocanons to
 * not only start with a category expansion (as a Unifier11 would normally do),
 * but to also contains cats expansion rules to enrich a morphocanon
 * </P>
 * 
 *
 */

public class Unifier10 extends Unifier11 {
	
	//Variable to hold grammar-entries hashmap
	public HashMapGrammar grammarEntries;
	
	//Build the grammar entries map from the grammar
	@Override
	public void setGrammar(FD grammar) {
		
		//create HashMap of Grammar entries
		grammarEntries = new HashMapGrammar(grammar);

	}
	
	//Unify the input morphocanon
	@Override
	public FD unify(FD data) {
		return unify(data, "");
	}
	
	/**
	 * The grammar entry is picked by the input's own category, so each cset constituent is checked
	 * against its own rule. An atom other than "none", a category without a rule, or a failed
	 * unification all give null.
	 */
	@Override
	public FD unify(FD data, String path) {
		
		//Start unification
		inputFD = (GenericFD)data;
		FD result = null;
		
		//If the input is an atom
		if(inputFD.isValue()){
			
			AtomFD valueInput = (AtomFD)inputFD;
			if (valueInput.getValue().equalsIgnoreCase("none")){
				result = inputFD;
			}

		}else {
			
			//Get input's category
			String catOfInput = grammarEntries.getCatForFD(data);
			
		    //Init the partialResult
		    GenericFD partialResult = null;
			FD matchingGrammarEntry;
			
			try {
				
				//Obtain the matching grammar entry
				matchingGrammarEntry = (FD) grammarEntries.get(catOfInput);
				
				//Downcasting pattern
				GenericFD applicableGrammarEntry = (GenericFD)  matchingGrammarEntry;
				
				//Perform the unification
				partialResult = unify(inputFD, applicableGrammarEntry, path);
				
				//Get the result now into the result FD variable
				result = partialResult;

			} catch (NoRuleForCatException e) {
				// A missing rule is only reported, and result stays null, so the caller sees a
				// failed unification.
				e.printStackTrace();
			}
			
			// Paths are resolved only after the whole entry, csets included, has unified.
			if (partialResult != null) result = partialResult.resolvePaths();
		}
		
		return result;

		
	}
	
	
	
	
	//Function for csets
	@Override
	protected GenericFD recursivelyUnifyCsets(GenericFD totalFD, GenericFD grammar, String path){
		
		//Make data used by level call common
		GenericFD valueForCset = totalFD.getValueFor("cset");
		String constituentSet = makeCsetCanonical(valueForCset);
		// StringTokenizer skips leading and repeated spaces, so no empty category is looked up. An
		// empty cset leaves totalFD as it came.
		StringTokenizer st= new StringTokenizer(constituentSet," ");
		
		// Each constituent goes through the two-argument unify, which looks its category up again;
		// the grammar parameter is not used here.
		String nextConstituentsCat=null;
		GenericFD previousSubTree = null;
		GenericFD newSubTree = null;
		boolean fail = false;
		
	    // Collect the sub trees that correspond to the csets and unify them
		while(st.hasMoreTokens()&&!fail) {
			
			//Get the category of the next constituent
			nextConstituentsCat = st.nextToken();
			//Get the actual FD for the next constituent into the FD tree...
			previousSubTree = totalFD.findValue(nextConstituentsCat);
			//Set the root that unification doesn't
			previousSubTree.setParent(totalFD);
			
			//Call unification on the input
			newSubTree = (GenericFD)unify(previousSubTree, path+" "+nextConstituentsCat);
				
			//Check for failure of unification
			fail = (newSubTree == null);
			
			if (!fail){
				//If no failure, replace the value for the new one
				totalFD.replaceValue(nextConstituentsCat, newSubTree);
			}else{
				// The first failing constituent ends the loop. Constituents replaced before it
				// stay changed in the tree object.
				totalFD = null; //return nothing since morphocanon couldn't be unified
			}
				
		}
		

		return totalFD;
	}
		


}
