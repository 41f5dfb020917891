/*
 * Unifies like Unifier5, but counts the alternative branches tried and prints, after each
 * top-level unify(FD), how many decisions were taken and how many were wrong. Before resolving
 * paths on a successful result, it calls checkParents on the whole structure. Each alternative is
 * tried on its own deep copy of the input.
 */
package nil.generator.surreal.unifiers;

import java.util.Iterator;

import nil.generator.surreal.FD;
import nil.generator.surreal.Unifier;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.tools.UnOptimizedDeepCopy;

public class Unifier6 extends Unifier5 implements Unifier{

	/**
	 * The counters are reset at each unify(FD) call and printed at its end.
	 */
	private int decisionsCounter;
	private int wrongsCounter;
	private int undosCounter;
	
	public Unifier6() {
		super();
	}
	
    public FD unify(FD data) {
    	
    	
    	this.inputFD = (GenericFD) data;
    	decisionsCounter = 0;
    	wrongsCounter = 0;
    	undosCounter = 0;

    	this.waitingList = FDFactory.getListFD();
      	GenericFD partialResult = unify(inputFD, gram, "");
        FD result = partialResult;
        if (partialResult != null) {
        	// Parent links are checked across the whole result before paths are resolved.
        	partialResult.checkParents();
        	result = partialResult.resolvePaths();
        }
        System.out.println("\nTaken "+decisionsCounter+" decisions, of which "+wrongsCounter+" were wrong and required "+undosCounter+" undo operations.");
        return result;
    }
    
    /**
     * Tries every alternative on its own deep copy of the input.
     */
   protected GenericFD altUnify(GenericFD input, GenericFD grammar, String path) {
      GenericFD result = null;
        if (grammar.isList()) {
            TableFD list = (TableFD) grammar;
            boolean found = false;
            Iterator i = list.iterator();
            GenericFD nextAlternative = null;
            GenericFD unificationResult = null;
            GenericFD localCopyOfInput = null;
            int numberOfBranchesTriedAtThisDecisionPoint = 0;
			while (!found && i.hasNext()) {
				
				/* A fresh deep copy of the input is made for every alternative,
				*	so a failed branch leaves the input untouched
                */
				localCopyOfInput = (GenericFD)	UnOptimizedDeepCopy.copy(input);
				numberOfBranchesTriedAtThisDecisionPoint++;
				nextAlternative = (GenericFD) i.next();
				unificationResult = graphUnify(localCopyOfInput, nextAlternative, path);
				found = (unificationResult != null);
			}
			// Every branch tried counts as a decision and first as wrong; a success takes one
			// back. With three alternatives where the second succeeds, decisions rise by 2 and
			// wrongs by 1. If none succeeds, all three count as wrong.
			decisionsCounter+=numberOfBranchesTriedAtThisDecisionPoint;
			wrongsCounter+=numberOfBranchesTriedAtThisDecisionPoint;
			if (found) {
				result = unificationResult;
				// The alternative itself is not given a parent; only the chosen result receives
				// the input's parent.
				result.setParent(input.getParent());
				wrongsCounter--;
			}
        }
        else { //!isList
            System.out.println("Error: alt unify called on something that is not list");
        }
        return result;
   }
    
    public void unify(String pointerInInput, String pointerInGrammar) {
    	inputFD.findValue(pointerInInput);
    	gram.findValue(pointerInGrammar);
    	
    }
     
}
