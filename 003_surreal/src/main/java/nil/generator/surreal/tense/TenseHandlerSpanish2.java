/*
 * Supplies the Spanish-specific choices for GenericTenseHandler2 and loads the Spanish tense
 * patterns at construction.
 */
package nil.generator.surreal.tense;

public class TenseHandlerSpanish2 extends GenericTenseHandler2 {

	public TenseHandlerSpanish2() {
		super();
		this.listOfTensePatterns = this.loadTensePatterns("resources/tense/Spanish/tenses.txt");
	}


	@Override
	protected String whichAuxiliaryVerbToUse (String verb, String tense) {
		// The verb and the tense are ignored, so every compound tense uses haber.
		return "haber";
	}


	@Override
	protected boolean isInfinitive (String tenseName) {
		return tenseName.equalsIgnoreCase("infinitivo");
	}

	@Override
	protected String defaultValueForTenseInCompounds (String  tense) {
		// The main verb of a compound tense is always the participle
		return "participio";
	}

}
