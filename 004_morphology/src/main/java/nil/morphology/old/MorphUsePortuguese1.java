/*
 * Supplies Portuguese verb endings and function-word tables on top of MorphUseSpanish2. It keeps
 * that class's other methods and overrides only the table loading in the constructor and the three
 * suffix methods. Each suffix method maps a tense name plus a person and number to the ending for
 * one conjugation, and returns an empty string for an unknown tense.
 */
package nil.morphology.old;

public class MorphUsePortuguese1 extends MorphUseSpanish2 {


	/**
	 * Java runs the superclass constructor first, so these four assignments overwrite whatever it
	 * stored in the same table fields.
	 */
	public MorphUsePortuguese1 () {
		determinerTable = loadGenericTable("resources/Portuguese/determiners.txt");
		possessiveAdjectiveTable = loadGenericTable("resources/Portuguese/possessiveAdjectives.txt");
		personalPronounTable = loadGenericTable("resources/Portuguese/personalPronouns.txt"); 
		personalPronounGenitiveTable  = loadGenericTable("resources/Portuguese/personalPronounsGenitive.txt");
	}

	/**
	 * Tense keys are compared case-insensitively, and each key is distinct, so at most one if
	 * matches. Participle and gerund ignore person and number. The six forms passed to
	 * assignSuffixes follow the order first, second and third person singular, then first, second
	 * and third plural, as the present row o, as, a, amos, ais, am shows. In the imperativo row,
	 * persons without a form get "-".
	 */
	protected String suffixesFirstConjugation(String tense, String person, String number) {
		String suffix = "";
		if ( tense.equalsIgnoreCase("participio")) {
			suffix = "ado";
		}
		if (tense.equalsIgnoreCase("gerundio")) {
			suffix = "ando";
		}
		if ( tense.equalsIgnoreCase("imperativo")) {
			suffix = assignSuffixes(person, number, "-", "a", "-","-", "ai", "-");
		}
		if ( tense.equalsIgnoreCase("presente")) {
			suffix = assignSuffixes(person, number, "o", "as", "a", "amos", "ais","am");
		}
		if ( tense.equalsIgnoreCase("ptoImperfecto")) {
			suffix = assignSuffixes(person, number, "ava", "avas", "ava", "ávamos", "avais", "avam");
		}
		if ( tense.equalsIgnoreCase("ptoPerfectoSimple")) {
			suffix = assignSuffixes(person, number, "ei", "aste", "ou", "ámos", "astes", "aram");
		}
		if ( tense.equalsIgnoreCase("futuro")) {
			suffix = assignSuffixes(person, number, "arei", "arás", "ará", "aremos", "areis", "arão");
		}
		if ( tense.equalsIgnoreCase("condicional")) {
			suffix = assignSuffixes(person, number, "aria", "arias", "aria", "aríamos", "aríeis", "ariam");
		}
		if ( tense.equalsIgnoreCase("presenteSubjuntivo")) {
			// The present subjunctive of this conjugation uses e-endings, the mirror of the
			// a-endings used for the second and third conjugations.
			suffix = assignSuffixes(person, number, "e", "es", "e", "emos", "eis", "em");
		}
		if ( tense.equalsIgnoreCase("imperfectoSubjuntivo")) {
			suffix = assignSuffixes(person, number, "asse", "asses", "asse", "ássemos", "ásseis", "assem");
		}
		return(suffix);
	}

	
	/**
	 * Same layout as the first conjugation but with e-based endings; for example,
	 * ptoPerfectoSimple third-person singular gives eu.
	 */
	protected String suffixesSecondConjugation(String tense, String person, String number) {
		String suffix = "";
		if ( tense.equalsIgnoreCase("participio")) {
			suffix = "ido";
		}
		if ( tense.equalsIgnoreCase("gerundio")) {
			suffix = "endo";
		}
		if ( tense.equalsIgnoreCase("imperativo")) {
			suffix = assignSuffixes(person, number, "-", "e", "-", "-", "ei", "-");
		}
		if ( tense.equalsIgnoreCase("presente")) {
			suffix = assignSuffixes(person, number, "o", "es", "e", "emos", "eis", "em");
		}
		if ( tense.equalsIgnoreCase("ptoImperfecto")) {
			suffix = assignSuffixes(person, number, "ia", "ias", "ia", "íamos", "íeis", "iam");
		}
		if ( tense.equalsIgnoreCase("ptoPerfectoSimple")) {
			suffix = assignSuffixes(person, number, "i", "este", "eu", "emos", "estes", "eram");
		}
		if ( tense.equalsIgnoreCase("futuro")) {
			suffix = assignSuffixes(person, number, "erei", "erás", "erá", "eremos", "ereis", "erão");
		}
		if ( tense.equalsIgnoreCase("condicional")) {
			suffix = assignSuffixes(person, number, "eria", "erias", "eria", "eríamos", "eríeis", "eriam");
		}
		if ( tense.equalsIgnoreCase("presenteSubjuntivo")) {
			suffix = assignSuffixes(person, number, "a", "as", "a", "amos", "ais", "am");
		}
		if ( tense.equalsIgnoreCase("imperfectoSubjuntivo")) {
			suffix = assignSuffixes(person, number, "esse", "esses", "esse", "êssemos", "êsseis", "essem");
		}
		return(suffix);
	}
	
	
	
	/**
	 * Shares its participle, ptoImperfecto and presenteSubjuntivo endings with the second
	 * conjugation, and differs mainly in using i, as in imos and iste.
	 */
	protected String suffixesThirdConjugation(String tense, String person, String number) {
		String suffix = "";
		if ( tense.equalsIgnoreCase("participio")) {
			suffix = "ido";
		}
		if ( tense.equalsIgnoreCase("gerundio")) {
			suffix = "indo";
		}
		if ( tense.equalsIgnoreCase("imperativo")) {
			suffix = assignSuffixes(person, number, "-", "e", "-", "-", "i", "-");
		}
		if ( tense.equalsIgnoreCase("presente")) {
			suffix = assignSuffixes(person, number, "o", "es", "e", "imos", "is", "em");
		}
		if ( tense.equalsIgnoreCase("ptoImperfecto")){
			suffix = assignSuffixes(person, number, "ia", "ias", "ia", "íamos", "íeis", "iam");
		}
		if ( tense.equalsIgnoreCase("ptoPerfectoSimple")) {
			suffix = assignSuffixes(person, number, "i", "iste", "iu", "imos", "istes", "iram");
		}
		if ( tense.equalsIgnoreCase("futuro")) {
			suffix = assignSuffixes(person, number, "irei", "irás", "irá", "iremos", "ireis", "irão");
		}
		if ( tense.equalsIgnoreCase("condicional")) {
			suffix = assignSuffixes(person, number, "iria", "irias", "iria", "iríamos", "iríeis", "iriam");
		}
		if ( tense.equalsIgnoreCase("presenteSubjuntivo")) {
			suffix = assignSuffixes(person, number, "a", "as", "a", "amos", "ais", "am");
		}
		if ( tense.equalsIgnoreCase("imperfectoSubjuntivo")) {
			suffix = assignSuffixes(person, number, "isse", "isses", "isse", "íssemos", "ísseis", "issem");
		}
		return(suffix);
	}

}
