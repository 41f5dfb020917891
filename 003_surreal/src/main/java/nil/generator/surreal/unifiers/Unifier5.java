/*
 * Unifies an input feature structure with a grammar structure, top down, and returns the unified
 * structure or null on failure. unify(FD) stores the input, starts a fresh waiting list, and runs
 * the recursive unify from the root with an empty path. Each node is first unified with the
 * grammar through graphUnify, which handles atoms, single pairs and lists of pairs. After that,
 * each constituent named in the node's cset is unified again with the whole grammar. Labels
 * missing from the input are added from the grammar, "alt" values are tried alternative by
 * alternative on deep copies of the input, and paths that cannot be resolved are queued with their
 * path. setGrammar must be called before unify(FD), because the grammar is used as the root
 * without a null check.
 */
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
import nil.generator.surreal.tools.UnOptimizedDeepCopy;

public class Unifier5 implements Unifier {

	protected GenericFD gram;
	protected GenericFD inputFD;
	/**
	 * Path pairs (current path, unresolved subtree) collected by graphUnifyPair; replaced by an
	 * empty list at every unify(FD) call.
	 */
	protected TableFD waitingList;
	
	public void setGrammar(FD grammar) {
      gram = (GenericFD) grammar;
  }

    
    public FD unify(FD data) {
   	    this.inputFD = (GenericFD) data;
   	    this.waitingList = FDFactory.getListFD();
      	GenericFD partialResult = unify (inputFD, gram, "");
        FD result = partialResult;
        if (partialResult != null) {
        	// Paths are resolved over the whole result only on success; a null failure result is
        	// returned unchanged.
        	result = partialResult.resolvePaths();
        }
        return result;
    }
    
  /**
   * The path is "" at the root and the bare constituent name for cset recursion, so it is not a
   * full path from the root.
   */
  public GenericFD unify(GenericFD input, GenericFD grammar, String path) {
    GenericFD totalFD = null;
    String constituentSet = "";
    
    // graph unify input and grammar static parts
    totalFD = graphUnify(input, grammar, path);
    // Constituents are handled only after the node itself has unified, so a failure at this node
    // skips all its constituents.
    if ( totalFD != null && totalFD.haveAttribute("cset") ) {
      totalFD = recursivelyUnifyCsets(totalFD, grammar);;
    }
    
    return totalFD;
  }

    /**
     * Unifies every constituent named in the cset of totalFD with the grammar.
     *
     *@param  totalFD   the structure holding the cset
     *@param  grammar   the grammar to unify the constituents with
     *@return           totalFD with unified constituents, or null on failure
     */
  protected GenericFD recursivelyUnifyCsets(GenericFD totalFD, GenericFD grammar) {
      GenericFD valueForCset = totalFD.getValueFor("cset");
      // The cset may be an atom, a chain of pairs or a list, and is flattened to space-separated
      // names; for example, the atom "subj verb" yields the tokens "subj" and "verb".
      String constituentSet = makeCsetCanonical(valueForCset);
      StringTokenizer st = new StringTokenizer(constituentSet, " ");
      String nextConstituentsCat = null;
      GenericFD previousSubTree = null;
      GenericFD newSubTree = null;
      boolean fail = false;
      // Stops at the first constituent that fails; totalFD is then null, so the whole node fails.
      while (st.hasMoreTokens() && !fail) {
          nextConstituentsCat = st.nextToken();
          // Each name must resolve to a subtree of totalFD, because setParent is called on the
          // result without a check.
          previousSubTree = totalFD.findValue(nextConstituentsCat);
          // The subtree is linked to its holder before recursion, because atomUnify and altUnify
          // give their results the input's parent.
          previousSubTree.setParent(totalFD);
          // Every constituent is unified with the full grammar from its top, not with a sub-part
          // of it.
          newSubTree = unify(previousSubTree, grammar, nextConstituentsCat);
          if (newSubTree != null) {
              totalFD.replaceValue(nextConstituentsCat, newSubTree);
          }
          else {
              totalFD = null;
          }
          fail = (newSubTree==null);
      }
      return totalFD;
  }
    
      protected GenericFD graphUnify(GenericFD input, GenericFD grammar,  String path) {
      GenericFD result = null;
      boolean fail = false;
      // A null input, or an atom input equal to "none" (ignoring case), fails at once: result
      // stays null.
      if (input != null &&
                   (!input.isValue() || !(((AtomFD) input).getValue().equalsIgnoreCase("none")))) {
          // Dispatch depends on the grammar's shape. A null from atomUnify or graphUnifyPair is
          // returned directly, because result is input.
          if (grammar.isValue()) {
              input = atomUnify(input, grammar, path);
          }
          if (grammar.isPair()) {
              input = graphUnifyPair(input, grammar, path);
          }
          if (grammar.isList()) {
              // every pair of the list has to unify
              TableFD listFDgrammar = (TableFD) grammar;
        	  GenericFD nextPairInGrammarEntry = null;
        	  GenericFD partialResult = null;
              Iterator i = listFDgrammar.iterator();
              // Each pair works on the input returned by the previous one, so additions
              // accumulate. For grammar [(cat np), (num sg)] and input {cat np}, the first pair
              // matches and the second adds num. The loop stops at the first failing pair.
              while (i.hasNext() && !fail) {
                 nextPairInGrammarEntry = (GenericFD) i.next();
                 input = graphUnifyPair(input, nextPairInGrammarEntry, path);
                 fail = input == null;
             }
         }
     }
     
    // fail is set only in the list branch; in the other branches a failure shows up as a null
    // input.
    if(!fail)
		result = input;

  return result;
  }


   /**
     * Unifies the input with a single attribute-value pair of the grammar.
     *
     *@param  input                    the input structure
     *@param  nextPairInGrammarEntry   the grammar pair
     *@param  path                     the path of the current node
     *@return                          the unified structure, or null on failure
     */
   protected GenericFD graphUnifyPair(GenericFD input, GenericFD nextPairInGrammarEntry, String path) {
      GenericFD result = null;
      EntryFD pairFDgrammar = (EntryFD) nextPairInGrammarEntry;
      String label = pairFDgrammar.getAttribute(); 
      // Trimming lets labels written with spaces still match "alt", "pattern" and "cset".
      label = label.trim();
      GenericFD grammarSubTree = pairFDgrammar.getValue();
    	 
		// An "alt" pair is handled whatever attributes the input has, and its value holds the
		// alternatives.
		if (label.equalsIgnoreCase("alt")) {
			result = dealWithAlternatives(input, grammarSubTree, path);
		} else {
	         // A label that the input lacks can never conflict, so the grammar pair is added to
	         // the input.
	         if (!input.haveAttribute(label)) {
	            result = enrichInputWithGramarPair(input, nextPairInGrammarEntry);
	         } 
	         else { //here we have the same label on both sides
	            GenericFD inputSubTree = input.getValueFor(label);
	            GenericFD resolvedInputSubTree = null;
	            GenericFD resolvedGrammarSubTree = null;
	            boolean postponed = false;
	            // if both values are Paths:
	            if (inputSubTree.isPath() && grammarSubTree.isPath()) {
	            	// Both sides are resolved only if both can be resolved; otherwise both are
	            	// queued under the current path.
	            	if(inputSubTree.canResolvePaths() && grammarSubTree.canResolvePaths()) {
	            		inputSubTree = inputSubTree.resolvePaths();
	            		grammarSubTree = grammarSubTree.resolvePaths();
	            	}
	            	else {
	            		// postpone evaluation: the paths go to the waiting list
	            		System.out.println("Could not solve paths for: " +inputSubTree +" or " +grammarSubTree);
	            		waitingList.add(FDFactory.getPairFD(path, inputSubTree));
	            		waitingList.add(FDFactory.getPairFD(path, grammarSubTree));
	            		// The placeholder lives only in the local variable. With postponed set,
	            		// result is the untouched input, so the placeholder never enters the
	            		// structure.
	            		inputSubTree = FDFactory.getStringFD("<Evaluation of this node postponed; check waiting list>");
	            		postponed = true;
	            	}
	            } //end = I have two paths to handle
	            
	            // One-sided path cases: only the path side is resolved, and the other value is
	            // used as it is.
	            if (inputSubTree.isPath() && !grammarSubTree.isPath()) {
	            	if(inputSubTree.canResolvePaths()) {
	            		inputSubTree = inputSubTree.resolvePaths();
	            	}
	            	else {
	            		System.out.println("Could not solve paths for: " +inputSubTree);
	            		waitingList.add(FDFactory.getPairFD(path, inputSubTree));
	            		inputSubTree = FDFactory.getStringFD("<Evaluation of this node postponed; check waiting list>");
	            		postponed = true;
	            	}
	            }
	            if (!inputSubTree.isPath() && grammarSubTree.isPath()) {
	            	if(grammarSubTree.canResolvePaths()) {
	            		grammarSubTree = grammarSubTree.resolvePaths();
	            	}
	            	else {
	            		System.out.println("Could not solve paths for: " +grammarSubTree);
	            		waitingList.add(FDFactory.getPairFD(path, grammarSubTree));
	            		inputSubTree = FDFactory.getStringFD("<Evaluation of this node postponed; check waiting list>");
	            		postponed = true;
	            	}
	            }
	             
	            //end of path resolution step
	             
	            if (label.equalsIgnoreCase("pattern") || postponed) {
	               // pattern is not unified here, nor a node whose evaluation is postponed
	               result = input;
	            } else {
	               // A cset is left to recursivelyUnifyCsets, which runs after the node has fully
	               // unified.
	               if (label.equalsIgnoreCase("cset")) {
	                  // will be checked after full unification
	                  result = input;
	               } else {
	                  // The path grows by the label, so path "subj" and label "num" give "subj
	                  // num". This is the path recorded in the waiting list.
	                  GenericFD value = graphUnify(inputSubTree, grammarSubTree, path + " " + label);
		              if (value!=null){
		                  // On success, the unified value replaces the input's own subtree in
		                  // place.
		                  input.replaceValue(label, value);
		                  result = input;
		              }
		              else {
		                  result = null;
		              }
	               }
		 
		     }
	      }	
		}
	  return result;
	   }

    
    
   private GenericFD atomUnify (GenericFD input, GenericFD grammar, String path) {
	   GenericFD result = null;
      if (grammar instanceof AtomFD) {
    	  AtomFD stringFDgrammar = (AtomFD) grammar;
    	  String stringGrammar = stringFDgrammar.getValue();
		 
         // A grammar "nil" accepts any input unchanged.
         if (stringGrammar.equalsIgnoreCase("nil")) {
        	 result = input;
             result.setParent(input.getParent());
          } 
          else { 
				// A grammar "none" matches only an atom input "nil" or "none" and returns the
				// grammar atom. Since graphUnify, the only caller, already rejects input "none",
				// only "nil" reaches this branch in practice.
				if (stringGrammar.equalsIgnoreCase("none")) {
					if (input.isValue()
							&& ((AtomFD) input).getValue()
									.equalsIgnoreCase("nil")) {
						result = grammar;
						result.setParent(input.getParent());
					} else
						if (input.isValue()
								&& ((AtomFD) input).getValue()
										.equalsIgnoreCase("none")) {
							result = grammar;
							result.setParent(input.getParent());
						} else
							result = null;
				} 
				else { //now I check for the equality of input string
					// Otherwise the strings must be equal ignoring case, so "NP" matches "np" and
					// the input atom is kept. A non-atom input fails.
					if (input instanceof AtomFD) {
						AtomFD stringFDinput = (AtomFD) input;
						String stringInput = stringFDinput.getValue();
						if (stringInput.equalsIgnoreCase(stringGrammar)) {
							result = input;
							result.setParent(input.getParent());
						}
					}
				}
	         }
		 
	      }
		  
	return result;
  }


   private GenericFD patternUnify(GenericFD input, GenericFD grammar, String path) {
	   
	   GenericFD result = null;
	   result = FDFactory.getStringFD("<unified pattern>");
	   return result;
     
 }


	   protected GenericFD csetUnify(GenericFD input, GenericFD grammar, String path) {
		   
		   GenericFD result = null;
		   
		    result = FDFactory.getStringFD("<unified cset>");
		  	  
		  return result;
	  }

   protected GenericFD altUnify(GenericFD input, GenericFD grammar, String path) {
      GenericFD result = null;

        // The alternatives must be a list; makeAltCanonical turns pair chains into one first.
        if (grammar.isList()) {
            TableFD list = (TableFD) grammar;
            boolean found = false;
            Iterator i = list.iterator();
            GenericFD nextAlternative = null;
            GenericFD unificationResult = null;
	    // Tries the alternatives in list order and keeps the first one that unifies, so the order
	    // of alternatives decides the result.
	    while ((!found) && (i.hasNext())) {
	      nextAlternative = (GenericFD)i.next();
              nextAlternative.setParent (input.getParent());
		      // each alternative works on its own copy, so a failed one leaves the input untouched
		      unificationResult = graphUnify((GenericFD) UnOptimizedDeepCopy.copy(input), nextAlternative, path);
		      found = (unificationResult != null);
	    }
            // If no alternative unifies, null is returned and the caller fails.
            if (found) {
              result = unificationResult;
              result.setParent (input.getParent());
            }
        }
        else { //!isList
            System.out.println("Error: alt unify called on something that is not list");
        }
        return result;
   }

	private String makeCsetCanonical(GenericFD valueForCset) {
		String constituentSet = "";
		// A pair chain is flattened by attribute names, ending with the final atom: pair(a →
		// pair(b → "c")) gives "a b c".
		if (valueForCset.isValue()) {
			constituentSet = ((AtomFD) valueForCset).getValue();
		}
		if (valueForCset.isPair()) {
			EntryFD tot = (EntryFD) valueForCset;
			constituentSet = tot.getAttribute();
			valueForCset = tot.getValue();
			while (!valueForCset.isValue()) {
				tot = (EntryFD) valueForCset;
				constituentSet = constituentSet + " " + tot.getAttribute();
				valueForCset = tot.getValue();
			}
			constituentSet = constituentSet + " " + ((AtomFD) valueForCset).getValue();
		}
		// A list starts from "", which leaves a leading space; StringTokenizer skips it. Every
		// list entry must be an AtomFD.
		if (valueForCset.isList()) {
			Iterator i = ((TableFD) valueForCset).iterator();
			AtomFD nextStringEntry = null;
			while (i.hasNext()) {
				nextStringEntry = (AtomFD) i.next();
				constituentSet = constituentSet + " " + nextStringEntry.getValue();
			}
		}
		return constituentSet;
	}

	protected GenericFD dealWithAlternatives(GenericFD inputSubTree, GenericFD grammarSubTree, String path) {
		grammarSubTree = makeAltCanonical(grammarSubTree);
		return altUnify(inputSubTree, grammarSubTree, path);
	}

	protected GenericFD enrichInputWithGramarPair(GenericFD input, GenericFD nextPairInGrammarEntry) {
		// The grammar pair object itself is given the input's parent. A separate object results
		// only if bringFDtoGround returns one.
		GenericFD workingCopy = nextPairInGrammarEntry;
		workingCopy.setParent(input.getParent());
		System.out.println("The enrichment is originally given as parent:\n" +input.getParent());
		workingCopy = workingCopy.bringFDtoGround();
     	// The enriched structure is returned and becomes the input for the next grammar pair.
     	workingCopy = input.enrich("", workingCopy);
     	return workingCopy;
	}

	private GenericFD makeAltCanonical(GenericFD grammarSubTree) {
		// A chain of pairs is turned into a list: each attribute first, then the final atom split
		// on spaces. For example, pair(a → pair(b → "c d")) gives [a, b, c, d]. A chain ending in
		// something other than an atom drops that end, and a non-pair value is returned unchanged.
		if (grammarSubTree.isPair()) {
			TableFD correctedList = FDFactory.getListFD();
			EntryFD badlyReadList;
			while (grammarSubTree.isPair()) {
				badlyReadList = (EntryFD) grammarSubTree;
				correctedList.add(FDFactory.getStringFD(badlyReadList.getAttribute()));
				grammarSubTree = badlyReadList.getValue();
			}
			if (grammarSubTree.isValue()) {
				String actualValue = ((AtomFD) grammarSubTree).getValue();
				if (actualValue.indexOf(" ") != -1) {
					StringTokenizer st = new StringTokenizer(actualValue, " ");
					String first = null;
					while (st.hasMoreTokens()) {
						first = st.nextToken();
						correctedList.add(FDFactory.getStringFD(first));
					}
				}
				else {
					correctedList.add(grammarSubTree);
				}
			}
			grammarSubTree = correctedList;
		} //end of building faithful alternative list
		return grammarSubTree;
	}


    
}
