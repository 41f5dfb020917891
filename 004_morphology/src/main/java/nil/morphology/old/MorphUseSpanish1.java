/*
 * Builds Spanish word forms from a base word and an array of feature strings such as number,
 * gender, person, tense and case, and returns each form as a string. Regular verbs lose their -ar,
 * -er or -ir ending and take a suffix chosen by conjugation class, tense, person and number. Verbs
 * in the irregular table, which setListOfIrregulars fills and flexIrregularVerb reads, get whole
 * forms from fixed positions in their row. Nouns, adjectives and ordinals take a gender and number
 * ending; determiners, demonstratives, possessives and pronouns come from fixed tables and are
 * returned wrapped in double quotes. Every selection is a run of separate if tests rather than
 * else-if, so an input matching no test keeps the starting value.
 */
package nil.morphology.old;

import java.util.List;

import nil.morphology.GenericMorphUse;

public class MorphUseSpanish1 extends GenericMorphUse{
	
	/**
	 * One row per irregular verb, filled by the inherited loadIrregular and stays null until
	 * setListOfIrregulars runs. flexIrregularVerb reads cells 1 to 45 of a row, skipping 13, so a
	 * row must reach index 45 before the imperative can be read.
	 */
	private List<List<String>> listOfVeryIrregularVerbs;

	public void setListOfIrregulars(String fileName) {
		// Replaces any list loaded earlier rather than adding to it.
		listOfVeryIrregularVerbs = loadIrregular(fileName);
	}

	public void setListOfNounFlexions(String fileName) {
	}

	@Override
	public String flexVerbs(String word, String[] characteristics) {
		String flexedLex = trimQuotes(word);
		String givenNumber = characteristics[0];
		String givenTense = characteristics[1];
		String givenPerson = characteristics[2];
		String givenExistential = characteristics[3];
		if(!givenTense.equalsIgnoreCase("infinitivo")){
			// The lookup uses the unquoted full word, the same string later handed to
			// flexIrregularVerb as verbStem.
			if (appearsInList(flexedLex, listOfVeryIrregularVerbs)) {
				flexedLex = flexIrregularVerb(flexedLex, givenNumber,
						givenTense, givenPerson, givenExistential);

			}else{
				// Esto está para flexionar los verbos regulares:
				String suffix = getAppropriateSuffix(flexedLex, givenNumber,
						givenPerson, givenTense);
				// Example: "hablar", plural, first, "presente" gives the stem "habl" and the
				// suffix "amos", so "hablamos". A word not ending in ar, er or ir gets an empty
				// stem and an empty suffix, so the result is an empty string.
				flexedLex = 
						stemVerb(flexedLex)+ suffix;	
			}
		}
		return flexedLex;
	}

	@Override
	public String flexNouns(String word, String[] characteristics) {
		String flexedLex = trimQuotes(word);
		String givenProper = characteristics[0];
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];
		String initialLex = flexedLex;
		String stemmedLex = stem(flexedLex);
		
		// A proper noun keeps its unquoted form, and the stem computed above is not used.
		if(givenProper.equalsIgnoreCase("yes")){
			flexedLex = initialLex;
		}else{
			//no proper noun:
			if (givenNumber.equalsIgnoreCase("singular")
					&& givenGender.equalsIgnoreCase("masculine")) {
				// Example: "gato" with plural and masculine gives stem "gat" plus "os", so
				// "gatos". Number or gender values matching none of the four tests leave the
				// unquoted word unchanged.
				flexedLex =
						stemmedLex + "o";

			}
			if (givenNumber.equalsIgnoreCase("plural")
					&& givenGender.equalsIgnoreCase("masculine")) {
				flexedLex =
						stemmedLex + "os";
			}
			if (givenNumber.equalsIgnoreCase("singular")
					&& givenGender.equalsIgnoreCase("femenine")) {
				flexedLex = 
						stemmedLex + "a";
			}
			if (givenNumber.equalsIgnoreCase("plural")
					&& givenGender.equalsIgnoreCase("femenine")) {
				flexedLex =
						stemmedLex + "as";
			}
		}
		return flexedLex;
	}

	@Override
	public String flexAdjectives(String word, String[] characteristics) {
		String flexedLex = trimQuotes(word);
		String givenNumber = characteristics[0];
		String givenGender = characteristics[1];
		String stemmedLex = stem(flexedLex);
		
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = 
					stemmedLex + "o";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = 
					stemmedLex + "os";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenGender.equalsIgnoreCase("femenine")) {
			// Example: "rojo", singular, "femenine" gives stem "roj" plus "a", so "roja".
			flexedLex =
					stemmedLex + "a";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = 
					stemmedLex + "as";
		}
		return flexedLex;
	}

	@Override
	public String flexNumerals(String word, String[] characteristics) {
		String flexedLex = "algo";
		String givenQuantity = characteristics[0];
		if (givenQuantity.equalsIgnoreCase("none")) {
			flexedLex = "";
		} else {
			flexedLex = givenQuantity;
		}
		return flexedLex;
	}

	@Override
	public String flexOrdinals(String word, String[] characteristics) {
		String flexedLex = "algo";
		String givenOrdinal = characteristics[0];
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];

		if (givenOrdinal.equalsIgnoreCase("none")) {
			flexedLex = "";
		} else {
			flexedLex = givenOrdinal;
			// A base of "primer" is the one case excluded from the singular masculine "o" ending.
			// Only that combination keeps it bare; plural or feminine still adds an ending.
			if (givenNumber.equalsIgnoreCase("singular")
					&& givenGender.equalsIgnoreCase("masculine")
					&& !givenOrdinal.equalsIgnoreCase("primer")) {
				flexedLex = 
						givenOrdinal + "o";
			}
			if (givenNumber.equalsIgnoreCase("plural")
					&& givenGender.equalsIgnoreCase("masculine")) {
				flexedLex = 
						givenOrdinal + "os";
			}
			if (givenNumber.equalsIgnoreCase("singular")
					&& givenGender.equalsIgnoreCase("femenine")) {
				// Example: base "segund", singular, "femenine" gives "segunda". An unmatched
				// number or gender leaves the bare base.
				flexedLex = 
						givenOrdinal + "a";
			}
			if (givenNumber.equalsIgnoreCase("plural")
					&& givenGender.equalsIgnoreCase("femenine")) {
				flexedLex = 
						givenOrdinal + "as";
			}
		}
		return flexedLex;
	}

	@Override
	public String flexDeterminers(String[] characteristics) {
		String flexedLex = "algo";
		String givenDefinite = characteristics[0];
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];
		if (givenDefinite.equalsIgnoreCase("yes")
				&& givenNumber.equalsIgnoreCase("singular")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"el\"";
		}
		if (givenDefinite.equalsIgnoreCase("yes")
				&& givenNumber.equalsIgnoreCase("plural")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"los\"";
		}
		if (givenDefinite.equalsIgnoreCase("yes")
				&& givenNumber.equalsIgnoreCase("singular")
				&& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"la\"";
		}
		if (givenDefinite.equalsIgnoreCase("yes")
				&& givenNumber.equalsIgnoreCase("plural")
				&& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"las\"";
		}
		if (givenDefinite.equalsIgnoreCase("no")
				&& givenNumber.equalsIgnoreCase("singular")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"un\"";
		}
		if (givenDefinite.equalsIgnoreCase("no")
				&& givenNumber.equalsIgnoreCase("plural")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"unos\"";
		}
		if (givenDefinite.equalsIgnoreCase("no")
				&& givenNumber.equalsIgnoreCase("singular")
				&& givenGender.equalsIgnoreCase("femenine")) {
			// Example: "no", singular, "femenine" selects the quoted "una".
			flexedLex = "\"una\"";
		}
		if (givenDefinite.equalsIgnoreCase("no")
				&& givenNumber.equalsIgnoreCase("plural")
				&& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"unas\"";
		}
		return flexedLex;
	}

	@Override
	public String flexDemonstratives(String[] characteristics) {
		String flexedLex = "algo";
		String givenNumber = characteristics[0];
		String givenDemonstrative = characteristics[1];
		String givenGender = characteristics[2];
		if (givenDemonstrative.equalsIgnoreCase("close")
				& givenNumber.equalsIgnoreCase("singular")
				& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"este\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("close")
				& givenNumber.equalsIgnoreCase("singular")
				& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"esta\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("close")
				& givenNumber.equalsIgnoreCase("plural")
				& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"estos\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("close")
				& givenNumber.equalsIgnoreCase("plural")
				& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"estas\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("close2")
				& givenNumber.equalsIgnoreCase("singular")
				& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"ese\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("close2")
				& givenNumber.equalsIgnoreCase("singular")
				& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"esa\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("close2")
				& givenNumber.equalsIgnoreCase("plural")
				& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"esos\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("close2")
				& givenNumber.equalsIgnoreCase("plural")
				& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"esas\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("distant")
				& givenNumber.equalsIgnoreCase("singular")
				& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"aquel\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("distant")
				& givenNumber.equalsIgnoreCase("singular")
				& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"aquella\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("distant")
				& givenNumber.equalsIgnoreCase("plural")
				& givenGender.equalsIgnoreCase("masculine")) {
			// Example: "distant", plural, masculine gives the quoted "aquellos". An unmatched
			// combination returns "algo" without quotes.
			flexedLex = "\"aquellos\"";
		}
		if (givenDemonstrative.equalsIgnoreCase("distant")
				& givenNumber.equalsIgnoreCase("plural")
				& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"aquellas\"";
		}
		return flexedLex;
	}

	@Override
	public String flexPossessiveAdjectives(String[] characteristics) {
		String flexedLex = "algo";
		String givenNumber = characteristics[0];
		String givenGender = characteristics[1];
		String givenPerson = characteristics[2];
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("first")) {
			flexedLex = "\"mi\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("second")) {
			flexedLex = "\"tu\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")) {
			flexedLex = "\"su\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenGender.equalsIgnoreCase("femenine")) {
			// Example: plural, first, "femenine" gives the quoted "nuestra". A plural with any
			// other gender value keeps "algo".
			flexedLex = "\"nuestra\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"nuestro\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"vuestra\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"vuestro\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")) {
			flexedLex = "\"suya\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")) {
			flexedLex = "\"suyo\"";
		}
		return flexedLex;
	}

	@Override
	public String flexPronouns(String[] characteristics) {
		String flexedLex = "algo";
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];
		String givenPerson = characteristics[3];
		String givenCase = characteristics[4];
		// NOMINATIVE
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"yo\"";
		}
		// First and second person singular ignore gender in every case group.
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"tú\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"él\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"ella\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"ello\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"nosotras\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"vosotras\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"ellas\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"nosotros\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"vosotros\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("nominative")) {
			flexedLex = "\"ellos\"";
		}
		// Accusative group. Plural first and second person ignore gender here as well.
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"me\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"te\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"lo\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"la\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("accusative")) {
			// Example: singular, third, "neuter", "accusative" gives the quoted "le", while
			// masculine gives "lo".
			flexedLex = "\"le\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"nos\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"os\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"las\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"los\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("accusative")) {
			flexedLex = "\"les\"";
		}
		//DATIVE
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"mí\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"tí\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"él\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"ella\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"ello\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"nosotras\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"vosotras\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"ellas\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"nosotros\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"vosotros\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"ellos\"";
		}
		// Plural neuter dative gives the same quoted "ellos" as plural masculine dative.
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("dative")) {
			flexedLex = "\"ellos\"";
		}
		// GENITIVE
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"mío\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"tuyo\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("masculine")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"suyo\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("femenine")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"suya\"";
		}
		if (givenNumber.equalsIgnoreCase("singular")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenGender.equalsIgnoreCase("neuter")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"suyo\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("first")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"nuestro\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("second")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"vuestro\"";
		}
		if (givenNumber.equalsIgnoreCase("plural")
				&& givenPerson.equalsIgnoreCase("third")
				&& givenCase.equalsIgnoreCase("genitive")) {
			flexedLex = "\"suyo\"";
		}
		return flexedLex;
	}

	/**
	 * The existential case returns "hay" before the list is consulted. Other cases fetch the
	 * verb's row, where each tense takes six cells in the order 1sg, 2sg, 3sg, 1pl, 2pl, 3pl:
	 * presente 1–6, ptoImperfecto 7–12, ptoPerfectoSimple 14–19, presenteSubjuntivo 20–25,
	 * imperfectoSubjuntivo 26–31, futuro 32–37, condicional 38–43. The imperative reads only cell
	 * 44 for 2sg and cell 45 for 2pl. The chosen cell is returned whole, not joined to a stem.
	 */
	public String flexIrregularVerb(String verbStem,
			String givenNumber, String givenTense, String givenPerson,
			String givenExistential) {
		// Returned when no row is found or the tense matches none of the tests below.
		String flexedLex = "<could not flex very irregular verb>";
		if(givenExistential.equalsIgnoreCase("existential")
				&& givenNumber.equalsIgnoreCase("singular") && givenTense.equalsIgnoreCase("presente") && givenPerson.equalsIgnoreCase("third")){
			flexedLex = "hay";
		}else{
			List<String> entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);
			if(entry!=null){
				if(givenTense.equalsIgnoreCase("presente")){
					// Example: "presente", third, plural selects the sixth cell of the block,
					// entry.get(6).
					flexedLex = assignSuffixes(givenPerson, givenNumber,entry.get(1), entry.get(2), entry.get(3), entry.get(4), entry.get(5), entry.get(6));
				}
				if(givenTense.equalsIgnoreCase("ptoImperfecto")){
					flexedLex = assignSuffixes(givenPerson, givenNumber,entry.get(7), entry.get(8), entry.get(9), entry.get(10), entry.get(11), entry.get(12));
				}
				//no computa, saltamos n13
				if(givenTense.equalsIgnoreCase("ptoPerfectoSimple")){
					flexedLex = assignSuffixes(givenPerson, givenNumber,entry.get(14), entry.get(15), entry.get(16), entry.get(17), entry.get(18), entry.get(19));
				}
				if(givenTense.equalsIgnoreCase("presenteSubjuntivo")){
					flexedLex = assignSuffixes(givenPerson, givenNumber,entry.get(20), entry.get(21), entry.get(22), entry.get(23), entry.get(24), entry.get(25));
				}
				if(givenTense.equalsIgnoreCase("imperfectoSubjuntivo")){
					flexedLex = assignSuffixes(givenPerson, givenNumber,entry.get(26), entry.get(27), entry.get(28), entry.get(29), entry.get(30), entry.get(31));
				}
				if(givenTense.equalsIgnoreCase("futuro")){
					flexedLex = assignSuffixes(givenPerson, givenNumber,entry.get(32), entry.get(33), entry.get(34), entry.get(35), entry.get(36), entry.get(37));
				}
				if(givenTense.equalsIgnoreCase("condicional")){
					flexedLex = assignSuffixes(givenPerson, givenNumber,entry.get(38), entry.get(39), entry.get(40), entry.get(41), entry.get(42), entry.get(43));
				}
				if(givenTense.equalsIgnoreCase("imperativo")){
					// Imperative fills only the two second-person slots from the row. Any other
					// person and number returns "-".
					flexedLex = assignSuffixes(givenPerson, givenNumber,"-", entry.get(44), "-", "-", entry.get(45), "-");
				}
				
			}
		}
		return flexedLex;
	}


	/**
	 * Drops a final "o" or "a"; words ending in "e" or any other letter come back whole. Example:
	 * "roja" becomes "roj". An empty string passes through unchanged because neither endsWith test
	 * matches.
	 */
	public String stem(String initialLex) {
		String stemmedLex = initialLex;
		if(initialLex.endsWith("o")){
			stemmedLex = initialLex.substring(0, initialLex.length()-1);
		}
		if(initialLex.endsWith("a")){
			stemmedLex = initialLex.substring(0, initialLex.length()-1);
		}
		if(initialLex.endsWith("e")){
			stemmedLex = initialLex;
		}
		return stemmedLex;
	}
		
	
	
	/**
	 * 
	 * @param verb
	 * @return 1-> ar / 2->er /3->ir / 0->unregular
	 */
	public int identifyConjugacionOfVerb(String verb) {
			int conjugacion = 0;
			// The three endings exclude one another, so at most one test sets the value. The
			// checks are case-sensitive, so "HABLAR" yields 0.
			if(verb.endsWith("ar")){
				conjugacion = 1;
			}
			if(verb.endsWith("er")){
				conjugacion = 2;
			}
			if(verb.endsWith("ir")){
				conjugacion = 3;
			}
			return conjugacion;
	}
	
	/**
	 * Removes the last two characters when the word ends in ar, er or ir, otherwise returns an
	 * empty string. Example: "comer" becomes "com". Like identifyConjugacionOfVerb, the check is
	 * case-sensitive.
	 */
	public String stemVerb(String verb){
		String stemmedLex = "";
		if(verb.endsWith("ar")){
			stemmedLex = verb.substring(0, verb.length()-2);
		}
		if(verb.endsWith("er")){
			stemmedLex = verb.substring(0, verb.length()-2);
		}
		if(verb.endsWith("ir")){
			stemmedLex = verb.substring(0, verb.length()-2);
		}
		return stemmedLex;
	}
	
	/**
	 * Chooses the suffix table from the class that identifyConjugacionOfVerb returns. Class 0
	 * returns an empty suffix. Example: "vivir" ends in "ir", so class 3 and the third-conjugation
	 * table are used.
	 */
	public String getAppropriateSuffix(String verb, String number,
			String person, String tense) {
		int conjugacion = 0;
		String suffix = "";
		conjugacion = identifyConjugacionOfVerb(verb);
		
		if (conjugacion == 1) {
			suffix = suffixesFirstConjugation(tense, person, number);
		}
		if (conjugacion == 2) {
			suffix = suffixesSecondConjugation(tense, person, number);
		}
		if (conjugacion == 3) {
			suffix = suffixesThirdConjugation(tense, person, number);
		}
		return suffix;
	}

	/**
	 * Each tense passes its six endings in the order 1sg, 2sg, 3sg, 1pl, 2pl, 3pl to
	 * assignSuffixes. A tense matching no test returns an empty suffix.
	 */
	private String suffixesFirstConjugation(String tense, String person,
			String number) {
		String suffix = "";
		//IMPERATIVE
		if (tense.equalsIgnoreCase("imperativo")) {
			// Only the second-person slots have endings. Other persons get "-", which flexVerbs
			// appends to the stem as it is.
			suffix = assignSuffixes(person, number,
					"-", "a", "-", "-", "ad",
					"-");
		}
		//PRESENT
		if (tense.equalsIgnoreCase("presente")) {
			suffix = assignSuffixes(person, number,
					"o", "as", "a", "amos", "ais",
					"an");
		}
		//PAST IMPERFECT
		if (tense.equalsIgnoreCase("ptoImperfecto")) {
			suffix = assignSuffixes(person, number,
					"aba", "abas", "aba", "ábamos", "abais",
					"aban");
		}
		//PAST SIMPLE
		if (tense.equalsIgnoreCase("ptoPerfectoSimple")) {
			suffix = assignSuffixes(person, number,
					"é", "aste", "ó", "amos", "asteis",
					"aron");
		}
		//FUTURE
		if (tense.equalsIgnoreCase("futuro")) {
			suffix = assignSuffixes(person, number,
					"aré", "arás", "ará", "aremos", "areis",
					"arán");
		}
		//CONDITIONAL
		if (tense.equalsIgnoreCase("condicional")) {
			suffix = assignSuffixes(person, number,
					"aría", "arías", "aría", "aríamos", "aríais",
					"arían");
		}
		//PRESENT SUBJUNTIVE
		if (tense.equalsIgnoreCase("presenteSubjuntivo")) {
			suffix = assignSuffixes(person, number,
					"e", "es", "e", "emos", "eis",
					"en");
		}
		//PAST SUBJUNTIVE
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo")) {
			suffix = assignSuffixes(person, number,
					"ara", "aras", "ara", "áramos", "arais",
					"aran");
		}
		return suffix;
	}

	/**
	 * Shares the ptoImperfecto, ptoPerfectoSimple, presenteSubjuntivo and imperfectoSubjuntivo
	 * endings with the third conjugation. The two tables differ in imperative, presente, futuro
	 * and condicional.
	 */
	private String suffixesSecondConjugation(String tense, String person,
			String number) {
		// IMPERATIVE
		String suffix = "";
		if (tense.equalsIgnoreCase("imperativo")) {
			suffix = assignSuffixes(person, number, "-", "e", "-", "-", "ed",
					"-");
		}
		// PRESENT
		if (tense.equalsIgnoreCase("presente")) {
			// Example: "comer", second, singular, "presente" gives "com" plus "es", so "comes".
			suffix = assignSuffixes(person, number, "o", "es", "e", "emos",
					"eis", "en");
		}
		// PAST IMPERFECT
		if (tense.equalsIgnoreCase("ptoImperfecto")) {
			suffix = assignSuffixes(person, number, "ía", "ías", "ía",
					"íamos", "íais", "ían");
		}
		// PAST SIMPLE
		if (tense.equalsIgnoreCase("ptoPerfectoSimple")) {
			suffix = assignSuffixes(person, number, "í", "iste", "ió", "imos",
					"isteis", "ieron");
		}
		// FUTURE
		if (tense.equalsIgnoreCase("futuro")) {
			suffix = assignSuffixes(person, number, "eré", "erás", "erá",
					"eremos", "ereis", "erán");
		}
		// CONDITIONAL
		if (tense.equalsIgnoreCase("condicional")) {
			suffix = assignSuffixes(person, number, "ería", "erías", "ería",
					"eríamos", "eríais", "erían");
		}
		// PRESENT SUBJUNTIVE
		if (tense.equalsIgnoreCase("presenteSubjuntivo")) {
			suffix = assignSuffixes(person, number, "a", "as", "a", "amos",
					"ais", "an");
		}
		// PAST SUBJUNTIVE
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo")) {
			suffix = assignSuffixes(person, number, "iera", "ieras", "iera",
					"iéramos", "ierais", "ieran");
		}
		return suffix;

	}

	/**
	 * Follows the same six-slot order as the other conjugations. The "i" vowel appears in the
	 * presente plural, futuro, condicional and imperative endings.
	 */
	private String suffixesThirdConjugation(String tense, String person,
			String number) {
		// IMPERATIVE
		String suffix = "";
		if (tense.equalsIgnoreCase("imperativo")) {
			suffix = assignSuffixes(person, number, "-", "e", "-", "-", "id",
					"-");
		}
		// PRESENT
		if (tense.equalsIgnoreCase("presente")) {
			// Example: "vivir", first, plural, "presente" gives "viv" plus "imos", so "vivimos".
			suffix = assignSuffixes(person, number, "o", "es", "e", "imos",
					"is", "en");
		}
		// PAST IMPERFECT
		if (tense.equalsIgnoreCase("ptoImperfecto")) {
			suffix = assignSuffixes(person, number, "ía", "ías", "ía",
					"íamos", "íais", "ían");
		}
		// PAST SIMPLE
		if (tense.equalsIgnoreCase("ptoPerfectoSimple")) {
			suffix = assignSuffixes(person, number, "í", "iste", "ió", "imos",
					"isteis", "ieron");
		}
		// FUTURE
		if (tense.equalsIgnoreCase("futuro")) {
			suffix = assignSuffixes(person, number, "iré", "irás", "irá",
					"iremos", "ireis", "irán");
		}
		// CONDITIONAL
		if (tense.equalsIgnoreCase("condicional")) {
			suffix = assignSuffixes(person, number, "iría", "irías", "iría",
					"iríamos", "iríais", "irían");
		}
		// PRESENT SUBJUNTIVE
		if (tense.equalsIgnoreCase("presenteSubjuntivo")) {
			suffix = assignSuffixes(person, number, "a", "as", "a", "amos",
					"ais", "an");
		}
		// PAST SUBJUNTIVE
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo")) {
			suffix = assignSuffixes(person, number, "iera", "ieras", "iera",
					"iéramos", "ierais", "ieran");
		}

		return suffix;
	}

	/**
	 * Picks one of six strings by person and number, and is used both for regular suffixes and for
	 * whole irregular forms. Person or number values other than first/second/third and
	 * singular/plural return an empty string.
	 */
	private String assignSuffixes(String person, String number,
			String firstSingular, String secondSingular, String thirdSingular,
			String firstPlural, String secondPlural, String thirdPlural) {
		String suffix = "";
		if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("singular")) {
			suffix = firstSingular;
		}
		if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("singular")) {
			suffix = secondSingular;
		}
		if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("singular")) {
			suffix = thirdSingular;
		}
		if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("plural")) {
			suffix = firstPlural;
		}
		if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("plural")) {
			suffix = secondPlural;
		}
		if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("plural")) {
			suffix = thirdPlural;
		}
		return suffix;
		
	}

}
