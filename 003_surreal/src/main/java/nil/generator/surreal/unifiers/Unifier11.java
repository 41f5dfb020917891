package nil.generator.surreal.unifiers;

import java.util.Iterator;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.Unifier;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.properties.SurRealProperties;
import nil.generator.surreal.tools.UnOptimizedDeepCopy;

/**
 * <p>A Unifier that allows unification of data structures with one another </P>
 * 
 *
 */

public class Unifier11 implements Unifier {
	
	//Grammar entry to be unified against
	protected GenericFD gram;
	
	//Input fd to unify
	protected GenericFD inputFD;
	
	//Construct the unifier with a particular grammar
	@Override
	public void setGrammar(FD grammar) {
		
		//set the grammar
		gram = (GenericFD)grammar;

	}
	
	//Unify the input morphocanon
	@Override
	public FD unify(FD data) {
		return unify(data, "");
	}

	/**
	 * Always unifies against the single grammar given to setGrammar. inputFD is overwritten on
	 * every call, nested ones included.
	 */
	public FD unify(FD data, String path) {
		
		//Start unification
		inputFD = (GenericFD)data;
		FD result = null;
		GenericFD partialResult = null;
		
		//Perform the unification
		partialResult = unify(inputFD, gram, path);
		
		//Get the result now into the result FD variable
		result = partialResult;
		
		return result;

		
	}
	
	
	/**
	 * Csets are handled only after the node itself unified, so constituents see the attributes the
	 * grammar added. A null from graphUnify skips them.
	 */
	public GenericFD unify(GenericFD input, GenericFD grammar, String path) {
		
		//Start call
		GenericFD totalFD = null;
		totalFD = graphUnify(input, grammar, path);
		
		//Now deal with cset
		if (totalFD != null && totalFD.haveAttribute("cset")){
			totalFD = recursivelyUnifyCsets(totalFD, grammar, path);
		}

		return totalFD;
	}
		
		
		
	//Function for csets
	protected GenericFD recursivelyUnifyCsets(GenericFD totalFD, GenericFD grammar, String path){
			
		//Make data used by level call common
		GenericFD valueForCset = totalFD.getValueFor("cset");
		String constituentSet = makeCsetCanonical(valueForCset);
		// Every constituent is unified against the same grammar passed in, and the loop stops at
		// the first one that fails.
		StringTokenizer st= new StringTokenizer(constituentSet," ");
	    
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
			newSubTree = unify(previousSubTree,grammar, path+" "+nextConstituentsCat);
						
			//Check for failure of unification
			fail = (newSubTree == null);
					
			if (!fail){
				//If no failure, replace the value for the new one
				totalFD.replaceValue(nextConstituentsCat, newSubTree);
			}else{
				totalFD = null; //return nothing since morphocanon couldn't be unified
			}
						
		}

		return totalFD;
	}

	

	/**
	 * Returns null on failure. A null input returns null, and an atom "none" input comes back
	 * unchanged whatever the grammar holds.
	 */
	protected GenericFD graphUnify(GenericFD input, GenericFD grammar, String path){
		
		//Print stuff...
		if (SurRealProperties.showUnificationTrace()) {
			System.out.println("Graph Unify - Input is:"+ input);
			System.out.println("Graph Unify - Grammar is:" +grammar);
		}
		
		GenericFD result = null;
		boolean fail = false;
		
		//A missing input or a "none" input is left as it is
		if(input==null 
			|| (input.isValue() && ((AtomFD)input).getValue().equalsIgnoreCase("none") )
			
		){
			
		}else {

			//If grammar is an atom
			if(grammar.isValue()){
				input = atomUnify(input, grammar,path);
			}

			if (grammar.isPair()) {
				input = graphUnifyPair(input, grammar, path);
			}

			//If the current node is a list
			if (grammar.isList()) {

				//Cast into list
				TableFD listFDgrammar = (TableFD) grammar;

				//Create a variable to hold the next component
				GenericFD nextPairInGrammarEntry = null;

				//Create an iterator to deal with the elements of the list
				Iterator iter = listFDgrammar.iterator();
				// Grammar pairs apply in order, each to the input as changed by the ones before.
				// The first failure stops the loop.
				while (iter.hasNext() && !fail) {

					//Get next element
					nextPairInGrammarEntry = (GenericFD) iter.next();

					//Perform unification on that element
					input = graphUnifyPair(input, nextPairInGrammarEntry, path);
					
					fail = input == null;

				}
			}
			
		
		}
			
		//Deal with failure
		if (!fail) {
			// input is null when an atom or single pair failed, so result is null then too.
			result = input;
			
			if (SurRealProperties.showUnificationTrace()) {
				System.out.println("Result of unification is:\n" + result);
			}
		}
		
		return result;
	}
	
	
	 
	
	/**
	 * <p>
	 * Unifies a pair with the appropriate part of the grammar structure
	 * </p>
	 * @param input The FD being unified
	 * @param nextPairInGrammarEntry The grammar pair to unify the input with
	 * @param path The path of attributes leading to this pair
	 * @return the unified input, or null if unification failed
	 *
	 */
	protected GenericFD graphUnifyPair(GenericFD input, GenericFD nextPairInGrammarEntry, String path) {
		
		//Print stuff...
		System.out.println(path.trim());
	
		//Create an object to hold the result of the unification
		GenericFD result = null;
		
		/*** FOUR POSIBILITIES ***/
		
		EntryFD pairFDgrammar =  (EntryFD) nextPairInGrammarEntry;
		//Get the attribute for this pair
		String label = pairFDgrammar.getAttribute();
		
		//Clean the string to avoid errors of comparison
		label = label.trim();
		
		//Get the current subtree
		GenericFD grammarSubTree = pairFDgrammar.getValue();
		
		//1st case - alt:[(no,no),(yes,yes)], apply one of the choices that yield results
		if(label.equalsIgnoreCase("alt")){
			
			// alt is matched before the attribute lookup, so an input attribute named alt is never
			// unified directly.
			result = dealWithAlternatives(input, grammarSubTree, path);

		
		}else {//2da case the input don't have the attribute that has to be unified
			if (!input.haveAttribute(label)){
				
				// An attribute the input lacks is copied in from the grammar.
				result = enrichInputWithGramarPair(input, nextPairInGrammarEntry);
				
			}else{//3ra case - the input has the attribute
				
				GenericFD inputSubTree = input.getValueFor(label);
					
				//4rd case - procedd recursively if is not pattern or cset	
				if(!label.equalsIgnoreCase("pattern") && !label.equalsIgnoreCase("cset")){
						
					// The input is changed in place, so on failure siblings unified earlier may
					// already be replaced; altUnify works on a copy for this reason.
					GenericFD value = graphUnify(inputSubTree, grammarSubTree, path +" "+label);
					if ( value != null){
						input.replaceValue(label, value);
						result = input;
					}else{
						result = null;
					}
		
				}else{//pattern and cset are kept as they are
					// The grammar's pattern and cset values are ignored when the input has them;
					// csets are unified separately.
					result = input;
				}
			}
		}
		return result;

	}
	
	/**
	 * Grammar "nil" accepts any input. Grammar "none" accepts only an input atom "nil" or "none".
	 * Any other grammar atom needs an equal input atom, case ignored. Everything else gives null,
	 * including a non-atom input.
	 */
	private GenericFD atomUnify(GenericFD input, GenericFD grammar, String path){
		
		GenericFD result = null;
		
		//if the grammar is a value
		if(grammar.isValue()){
			
			//Convert to string
			AtomFD stringFDgrammar = (AtomFD)grammar;
			String stringGrammar = stringFDgrammar.getValue();

			//if grammar is "nil"
			if(stringGrammar.equalsIgnoreCase("nil")){
				result = input;
				result.setParent(input.getParent());
			}else{
				//If grammar is "None"
				if(stringGrammar.equalsIgnoreCase("none")){
					
					//If input is "nil", the grammar value is taken
					if(input.isValue() && ((AtomFD)input).getValue().equalsIgnoreCase("nil")){
						// The grammar node itself, not a copy, goes into the result and gets the
						// input's parent.
						result = grammar;
						result.setParent(input.getParent());
					}else{
						
						//If the input is "None", the grammar value is taken
						if(input.isValue() && ((AtomFD)input).getValue().equalsIgnoreCase("none")){
							result = grammar;
							result.setParent(input.getParent());
						}else{
							//No value for this
							result=null;
						}
					}
					
				//Normal else if grammar != none or nil
				}else{

					//If the input is a value
					if(input.isValue()){
						
						//Convert to string
						AtomFD stringFDinput = (AtomFD)input;
						String stringInput = stringFDinput.getValue();

						//if both values match, get input into result
						if(stringInput.equalsIgnoreCase(stringGrammar)){
							result = input;
							result.setParent(input.getParent());
						}
					}
				}
			}
		}
		return result;
	}
	
	
	/**
	 * The first alternative that unifies wins, so their order matters. Each try works on a deep
	 * copy, so a failed alternative leaves the input unchanged. No match, or a non-list grammar,
	 * gives null.
	 */
	protected GenericFD altUnify(GenericFD input, GenericFD grammar, String path){
		
		GenericFD result = null;
		
		//Alternatives must come as a list
		if(grammar.isList()){
			
			//Cast grammar
		    TableFD list = (TableFD) grammar;
			
			//Unify one of the entries
			boolean found = false;
			Iterator iter = list.iterator();
			while (iter.hasNext() && !found){
				
 				GenericFD nextAlternative = (GenericFD) iter.next();
				 
				//Give the alternative the input's parent
 				nextAlternative.setParent(input.getParent());
				
 				//Save the result, worked out on a copy so that a failed alternative leaves the input untouched
 				GenericFD unificationResult = graphUnify((GenericFD) UnOptimizedDeepCopy.copy(input), nextAlternative, path);
 				found = unificationResult != null;
 				
				//Check if it is the one, then set the object to return
 				if(found) {
 					result = unificationResult;
 					result.setParent(input.getParent());
 				}
			}
			
		}else{
			System.out.println("Error: alt unify called on something that is not list");
		}
		return result;
	}
	
	
	//Turns the constituent set into a space separated string of categories
	protected String makeCsetCanonical(GenericFD valueForCset){
		
		//Set empty string
		String constituentSet = "";
		
		//Set the value to the string
		if(valueForCset.isValue()){

			constituentSet = ((AtomFD)valueForCset).getValue();
			
		}
		
		// A chain of pairs is flattened into its attributes plus the final atom: a→(b→c) gives "a
		// b c". valueForCset then holds that atom, so the list branch does not run.
		if(valueForCset.isPair()){

			EntryFD currentEntry = (EntryFD) valueForCset;
			constituentSet = currentEntry.getAttribute();
			
			valueForCset = currentEntry.getValue();
			
			while(!valueForCset.isValue()){
				
				currentEntry = (EntryFD) valueForCset;
				
				constituentSet+=" "+currentEntry.getAttribute();
				
				valueForCset = currentEntry.getValue();
				
			}
			
			constituentSet+=" "+((AtomFD)valueForCset).getValue();
		
		}
    	
		 //If we have a list, make a string with the cats separated by spaces
		if(valueForCset.isList()){
			
			//Iterate to get constituents
			Iterator iter = ((TableFD)valueForCset).iterator();
			// Every list element must be an atom. The result starts with a space, e.g. " np vp",
			// which the tokenizer ignores.
			while (iter.hasNext()){
				
				AtomFD nextStringEntry = (AtomFD) iter.next();
				constituentSet+=" "+nextStringEntry.getValue();
			}
	
		}
		
		// Any other kind of value gives an empty string, meaning no constituents.
		return constituentSet;
		
	}
	
	protected GenericFD dealWithAlternatives(GenericFD inputSubTree, GenericFD grammarSubTree, String path){	    		
		//if necessary, split the alternatives in the entry
		grammarSubTree = makeAltCanonical(grammarSubTree);
		//Call auxiliary function
		return altUnify(inputSubTree, grammarSubTree, path);
	}
	
	
	/**
	 * The grammar pair object itself is given the input's parent before grounding. It is enriched
	 * at the root path, and paths are then resolved on the whole input.
	 */
	protected GenericFD enrichInputWithGramarPair(GenericFD input, GenericFD nextPairInGrammarEntry){
		
		//1* - bring complete fd and insert the thing in the input and resolve values for paths
		GenericFD workingCopy = nextPairInGrammarEntry;
		//set the parent for the replacemen fd
		workingCopy.setParent(input.getParent());
		//replace in the tree
		workingCopy = workingCopy.bringFDtoGround();
		input = input.enrich("", workingCopy);
		//resolve paths
		input=input.resolvePaths();
		
		return input;
		
	}

	/**
	 * Alternatives read as a chain of pairs become a list of string atoms: each attribute, then
	 * the final atom split on spaces. yes→(no→"a b") gives [yes, no, a, b]. Lists and atoms are
	 * returned unchanged.
	 */
	private GenericFD makeAltCanonical(GenericFD grammarSubTree){
		
		// If the list was badly read, create single TableFD with all alts inserted in canonical form
		if(grammarSubTree.isPair()){

			TableFD correctedList = FDFactory.getListFD();
			
			EntryFD badlyReadList; 
			while(grammarSubTree.isPair()){
				
				badlyReadList =(EntryFD) grammarSubTree;
				correctedList.add(FDFactory.getStringFD(badlyReadList.getAttribute()));
				grammarSubTree = badlyReadList.getValue();
				
			}
			
			if(grammarSubTree.isValue()){
				String actualValue = ((AtomFD) grammarSubTree).getValue();
				
				if(actualValue.indexOf(" ")!=-1){
					StringTokenizer st= new StringTokenizer(actualValue," ");
					String first = null;
					while (st.hasMoreTokens()) {
						first = st.nextToken();
						correctedList.add(FDFactory.getStringFD(first));
					}
				}else
				correctedList.add(grammarSubTree);
			}
			grammarSubTree = correctedList;
		}
		return grammarSubTree;
	}

}
