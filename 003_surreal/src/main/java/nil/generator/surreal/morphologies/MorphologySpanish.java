/*
 * Romance morphology wired to the Spanish morphUse.
 */
package nil.generator.surreal.morphologies;

import nil.morphology.MorphUseSpanish;

public class MorphologySpanish extends MorphologyRomance {

	public MorphologySpanish() {
		morphUse = new MorphUseSpanish();
	}

}
