/*
 * Romance morphology wired to the French morphUse.
 */
package nil.generator.surreal.morphologies;

import nil.morphology.MorphUseFrench;

public class MorphologyFrench extends MorphologyRomance {

	public MorphologyFrench() {
		morphUse = new MorphUseFrench();
	}

}
