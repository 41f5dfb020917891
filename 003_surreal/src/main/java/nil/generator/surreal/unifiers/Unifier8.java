/*
 * Unifies like Unifier5, except that adding a grammar pair to an input lacking its label resolves
 * paths across the enriched input immediately.
 */
package nil.generator.surreal.unifiers;

import nil.generator.surreal.Unifier;
import nil.generator.surreal.fds.GenericFD;

public class Unifier8 extends Unifier5 implements Unifier {

	@Override
	protected GenericFD enrichInputWithGramarPair(GenericFD input, GenericFD nextPairInGrammarEntry) {
		
		GenericFD workingCopy = nextPairInGrammarEntry; 
		workingCopy.setParent(input.getParent());
		workingCopy = workingCopy.bringFDtoGround();
     	input = input.enrich("", workingCopy);
     	// resolve the paths brought in by the enrichment
     	input = input.resolvePaths();
     	return input;
	}
	
}
