package nil.generator.surreal.unifiers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

/* Unifier that also handles alt-wait entries: alternatives that are only
 * unified once their preconditions have values, and are otherwise kept
 * in the input with their path put on a waiting list
 */

public class Unifier12 extends Unifier10 {
	
	/**
	 * Paths of alt-wait entries whose preconditions were unmet, looked up later in totalFD. In
	 * this class it is only appended to, so one path can appear several times.
	 */
	List<String> pathWaitingList = new LinkedList<String>();
	
	/**
	 * Set only by the one-argument unify. The two-argument calls made for csets leave it pointing
	 * at the top-level input.
	 */
	FD totalFD; //the whole input, used to look up the waiting paths
	
	/**
	 * True only for a pair whose trimmed label is alt-wait, case ignored.
	 */
	public boolean isAltWait(GenericFD input){
		
		boolean itIs=false;
		
        //Check if current input is a pair
		if (input.isPair()){
			
			//Downcast the pair
			EntryFD pairFDinput =  (EntryFD) input;
			String label = pairFDinput.getAttribute();
			//Clean the string to avoid errors of comparison
			label = label.trim();
			itIs = label.equalsIgnoreCase("alt-wait");
		}
		return itIs;
	}
	
	//Unify the input morphocanon
	@Override
	public FD unify(FD data){
		
		//Keep the whole input for the waiting list checks
		totalFD = data;
		return  unify(data, "");
	}
	
	/**
	 * Runs on every call, including the nested cset calls, so waiting paths are reported
	 * repeatedly. An alt-wait input is returned without any grammar lookup.
	 */
	@Override
	public FD unify(FD data, String path) {
		
		
		//Check waiting list
		checkWaitingList();
		
		
		FD result = null;

		if(!isAltWait((GenericFD)data)){
			
			result = super.unify(data, path);
			
		}else{
			result = data;
		}
		
		return result;

	}
	
	@Override
	public GenericFD unify(GenericFD input, GenericFD grammar, String path){

		
		//Start call
		GenericFD result = null;
		
		// alt-wait nodes bypass graphUnify and cset handling.
		if(!isAltWait(input)){
			result = super.unify(input, grammar, path);
		}
		else{
			result = input;
		}
		
		return result;
	}
	
	
	/**
	 * Each precondition is a pair whose value is an atom holding a path. The path is checked in
	 * the node being unified, not in totalFD. Checking stops at the first path without a value; an
	 * empty list counts as met.
	 */
	public boolean preconditionsMet(TableFD preconditions, GenericFD input){

		//default is met...
		boolean met = true;
		
		Iterator it = preconditions.iterator();
		
		//if one is false, return false
		while(it.hasNext()&&met){
			
			//Get next precondition
			EntryFD nextPrecondition = (EntryFD) it.next();
			AtomFD fd4pathToCheck = (AtomFD) nextPrecondition.getValue();
			
			System.out.println("Checking if path "+fd4pathToCheck +" has value");
			
			//Now check
			met = met && input.haveValue(fd4pathToCheck.getValue());
			
			System.out.println(met);
			
		}
		
		return met;
	}
	
	/**
	 * Only prints each waiting path with what totalFD holds there; nothing is unified or removed.
	 */
	public void checkWaitingList(){
		
		for(String path : pathWaitingList){
			
			//Get the value for the path
			GenericFD frozenAltWait = totalFD.getValueFor(path);

			//Report the frozen alt wait
			System.out.println("Checking frozen alt wait:");
			System.out.println("At path :"+path);
			System.out.println("In :"+totalFD);
			System.out.println(frozenAltWait);
			
		}

		
		
	}


	/**
	 * <p>
	 * Unifies a pair with the appropriate part of the grammar structure,
	 * also handling alt-wait pairs
	 * </p>
	 * @param input The FD being unified
	 * @param nextPairInGrammarEntry The grammar pair to unify the input with
	 * @param path The path of attributes leading to this pair
	 * @return the unified input, or null if unification failed
	 *
	 */
	@Override
	protected GenericFD graphUnifyPair(GenericFD input, GenericFD nextPairInGrammarEntry, String path) {
		
		//Print stuff...
		System.out.println(path.trim());
	
		//Create an object to hold the result of the unification
		GenericFD result = null;
		
		EntryFD pairFDgrammar =  (EntryFD) nextPairInGrammarEntry;
		//Get the attribute for this pair
		String label = pairFDgrammar.getAttribute();
		
		//Clean the string to avoid errors of comparison
		label = label.trim();
		
		//Get the current subtree
		GenericFD grammarSubTree = pairFDgrammar.getValue();
		
		//Extra case: if alt-wait
		if(label.equalsIgnoreCase("alt-wait")){
			
			//Add label to the path
			path+= " "+label;
			// Trimmed so that a top-level entry is stored as "alt-wait", not " alt-wait".
			path = path.trim();
			
			// The value must be a list whose first element is the preconditions list and whose
			// second is the alternatives.
			TableFD listFDentries = (TableFD)grammarSubTree;
			
			Iterator it = listFDentries.iterator();
			
			//First, check for the prelist - alt conditions
			TableFD listFDpreconditions = (TableFD) it.next();
			if(preconditionsMet(listFDpreconditions, input)){
				
				//Get the alternatives in a ListFD
				GenericFD listFDalternatives = (GenericFD) it.next();
				
				result = dealWithAlternatives(input, listFDalternatives, path);
				
			}else{
				//enrich the input, keeping these alternatives waiting,
				//and save the path for later revision
				result = enrichInputWithAltWait(input, nextPairInGrammarEntry);
				// The whole alt-wait pair stays in the input, and every unmet check appends its
				// path again.
				System.out.println("Adding to path waiting list: "+path);
				pathWaitingList.add(path);
			}
			

			
		//Standard cases
		}else if(label.equalsIgnoreCase("alt")){
			
			result = dealWithAlternatives(input, grammarSubTree, path);
		
		}else {//2da case the input don't have the attribute that has to be unified
			if (!input.haveAttribute(label)){
				
				result = enrichInputWithGramarPair(input, nextPairInGrammarEntry);
				
			}else{//3ra case - the input has the attribute
				
				GenericFD inputSubTree = input.getValueFor(label);
					
				//4rd case - procedd recursively if is not pattern, cset or alt-wait
				if(!label.equalsIgnoreCase("pattern") 
						&& !label.equalsIgnoreCase("cset")
						&& !label.equalsIgnoreCase("alt-wait")){
						
					GenericFD value = graphUnify(inputSubTree, grammarSubTree, path +" "+label);
					if ( value != null){
						input.replaceValue(label, value);
						result = input;
					}else{
						result = null;
					}
		
				}else{//pattern, cset and alt-wait are kept as they are
					result = input;
				}
			}
		}
		return result;

	}
	
	/**
	 * Unlike enrichInputWithGramarPair, the pair is neither grounded nor path-resolved, so it
	 * stays as written in the grammar. The grammar object itself gets the input's parent.
	 */
	protected GenericFD enrichInputWithAltWait(GenericFD input, GenericFD nextPairInGrammarEntry){
		
		//insert the pair as it is in the input, without bringing it to ground
		GenericFD workingCopy = nextPairInGrammarEntry;
		//set the parent for the replacemen fd
		workingCopy.setParent(input.getParent());
		input = input.enrich("", workingCopy);
		
		return input;
		
	}
	

}
