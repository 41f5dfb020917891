/*
 * Romance morphology wired to the Portuguese morphUse.
 */
package nil.generator.surreal.morphologies;

import nil.morphology.MorphUsePortuguese;

public class MorphologyPortuguese extends MorphologyRomance {

	public MorphologyPortuguese() {
		morphUse = new MorphUsePortuguese();
	}

}
