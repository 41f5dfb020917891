package nil.morphology.old;

import java.util.HashMap;
import java.util.List;

import nil.morphology.MorphUseEnglish;

/**
 * MorphUseSpanish2 holds the morphological functions for Spanish. It extends
 * MorphUseEnglish and overrides the flexion methods with Spanish rules.
 */
public class MorphUseSpanish2 extends MorphUseEnglish {

	// genitive forms of personal pronouns
	public HashMap<String, String> personalPronounGenitiveTable;

	// forms of demonstrative pronouns
	public HashMap<String, String> demonstrativePronounTable;

	// flexion entries for nouns and a parallel list for adjectives
	private List<List<String>> listOfNounFlexions;
	private List<List<String>> listOfAdjectiveFlexions;

	// listOfVeryIrregularVerbs holds the full conjugation tables of irregular verbs
	private List<List<String>> listOfVeryIrregularVerbs;


	/**
	 * Default constructor. Loads the Spanish lookup tables.
	 */
	public MorphUseSpanish2() {
		// The implicit super() has already run, so these Spanish tables replace whatever the
		// parent constructor put in the inherited fields. The verb and flexion lists are not
		// loaded here. They stay unset until setListOfIrregulars and setListOfNounFlexions are
		// called.
		determinerTable = loadGenericTable("resources/Spanish/determiners.txt");
		demonstrativeTable = loadGenericTable("resources/Spanish/demonstratives.txt");
		possessiveAdjectiveTable = loadGenericTable("resources/Spanish/possessiveAdjectives.txt");
		personalPronounTable = loadGenericTable("resources/Spanish/personalPronouns.txt");

		personalPronounGenitiveTable = loadGenericTable("resources/Spanish/personalPronounsGenitive.txt");
		demonstrativePronounTable = loadGenericTable("resources/Spanish/demonstrativePronouns.txt");
	}


	/**
	 * Sets the list of irregular verbs.
	 * 
	 * Populates the structure listOfVeryIrregularVerbs.
	 * 
	 * @param fileName Path/name of the file to read.
	 */
	public void setListOfIrregulars(String fileName) {
		listOfVeryIrregularVerbs = loadIrregular(fileName);
	}


	/**
	 * Sets the list of flexion entries for nouns and adjectives. Each entry
	 * contains the fields: rootOfNoun:StemOfNoun:Gender:TypeOfFlexion
	 * 
	 * The adjective list is read from a second file whose name is the given
	 * one with "2" inserted before ".txt".
	 * 
	 * Populates the structures listOfNounFlexions and listOfAdjectiveFlexions.
	 * 
	 * @param fileName Path/name of the file to read.
	 */
	public void setListOfNounFlexions(String fileName) {

		// Each call replaces both lists. stem() reads this noun list as well, so unlisted
		// adjectives are stemmed using the noun file.
		listOfNounFlexions = loadIrregular(fileName);		// read in the list
		// trim off the ".txt" to build the name of the adjectives file
		String nameOfAdjectivesFile = fileName.substring(0, fileName.length()-4) + "2" + ".txt";
		// The last four characters are cut whatever they are. "nouns.txt" gives "nouns2.txt", but
		// "nouns.tx" gives "noun2.txt". A name shorter than four characters makes substring throw
		// StringIndexOutOfBoundsException.
		listOfAdjectiveFlexions = loadIrregular(nameOfAdjectivesFile);

	}


	/**
	 * Flexes the given verb according to number, tense, person and
	 * existential. Infinitives are returned unchanged. Verbs on
	 * listOfVeryIrregularVerbs are looked up in their table; all others get
	 * the regular suffix of their conjugation.
	 * 
	 * @param word The verb to be flexed.
	 * @param characteristics Characteristics by which to flex the verb.
	 * 
	 * @return The flexed form of the verb
	 */
	public String flexVerbs(String word, String[] characteristics) {

		
		String flexedLex = trimQuotes(word);
		
		// characteristics needs at least four elements, in the order number, tense, person,
		// existential. All value tests ignore case.
		String givenNumber = characteristics[0];
		String givenTense = characteristics[1];
		String givenPerson = characteristics[2];
		String givenExistential = characteristics[3];


		// An infinitive returns with only its quotes trimmed. The irregular check is skipped too.
		if (!(givenTense.equalsIgnoreCase("infinitivo"))) {

			// if irregular, just look it up
			if (appearsInList(flexedLex, listOfVeryIrregularVerbs)) {
				
				flexedLex = flexIrregularVerb(flexedLex, givenNumber, givenTense, givenPerson, givenExistential);
			}
			else {
				// if regular, classify by conjugation and choose the suffix accordingly
				String suffix = getAppropriateSuffix(flexedLex, givenNumber, givenPerson, givenTense);
				// For "comer" in the third person plural presente: "com" + "en" gives "comen". A
				// verb ending in none of -ar, -er or -ir gets suffix "" and an unstripped stem, so
				// it returns unchanged. A tense, person or number that no table matches also adds
				// "" to the bare stem.
				flexedLex = stemVerb(flexedLex) + suffix;

			}

			// a participle is agreed like a masculine adjective in the given number
			if (givenTense.equalsIgnoreCase("participio")) {
				// The form built above is declined again as a masculine adjective, so the
				// participle takes the number ending. For plural "hablar": "habl" + "ado" gives
				// "hablado", which as an unlisted adjective is stemmed to "hablad", and adding
				// "os" gives "hablados". Irregular participles from entry index 13 go through the
				// same step.
				String[] characteristicsParticiple = new String[2];
				characteristicsParticiple[0] = givenNumber;
				characteristicsParticiple[1] = "masculine";
				flexedLex = flexAdjectives(flexedLex, characteristicsParticiple);
			}
		}
		return flexedLex;
	}


	/*
	 * Nouns are declined based on proper-ness, number and gender. Proper nouns
	 * stay unchanged; otherwise the kind of flexion from listOfNounFlexions
	 * (or "unknownFlexion" when the noun is not listed) selects the endings
	 * added to the stem.
	 */

	public String flexNouns(String word, String[] characteristics) {
		
		String flexedLex = trimQuotes(word);
		
		String givenProper = characteristics[0];
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];

		String initialLex = flexedLex;
		String stemmedLex = stem(flexedLex);
		String expectedGender = "";
		String kindOfFlexion = "unknownFlexion";

		List<String> entry = fetchEntryFromList(initialLex, listOfNounFlexions);
		stemmedLex = initialLex;
		if (entry != null) {
			// Entry fields are root, stem, gender and kind, so an entry needs at least four
			// fields. The listed stem replaces the one stem() would give.
			stemmedLex = entry.get(1);
			expectedGender = entry.get(2);
			kindOfFlexion = entry.get(3);
		}
		else {
			stemmedLex = stem(initialLex);
		}

		// A proper noun keeps the trimmed word for every kind of flexion.
		if (givenProper.equalsIgnoreCase("yes")) {
			flexedLex = initialLex;
		}
		else {

			// if kindOfFlexion = 0, then nothing changes in the flexion.
			if (kindOfFlexion.equalsIgnoreCase("0")) {
				flexedLex = initialLex;
			}

			// if kindOfFlexion = a, then -o/-os (masculine), -a/-as (feminine)
			if (kindOfFlexion.equalsIgnoreCase("a")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "o";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "os";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "a";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "as";
			}

			// if kindOfFlexion = b, then e->es
			if (kindOfFlexion.equalsIgnoreCase("b")) {
				if (givenNumber.equalsIgnoreCase("singular"))
					flexedLex = stemmedLex + "e";
				if (givenNumber.equalsIgnoreCase("plural"))
					flexedLex = stemmedLex + "es";
			}

			// if kindOfFlexion = c, then the singular is unchanged and the plural adds -es to the stem
			if (kindOfFlexion.equalsIgnoreCase("c")) {
				if (givenNumber.equalsIgnoreCase("singular"))
					flexedLex = initialLex ;
				if (givenNumber.equalsIgnoreCase("plural"))
					flexedLex = stemmedLex + "es";
			} 
			// if kindOfFlexion = ao, then -o/-os for both genders
			if (kindOfFlexion.equalsIgnoreCase("ao")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "o";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "os";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "o";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "os";
			}
			// if kindOfFlexion = fa, then -\u00E1n/-anes

			if (kindOfFlexion.equalsIgnoreCase("fa")) {
				if (givenNumber.equalsIgnoreCase("singular"))
					flexedLex = stemmedLex + "\u00E1n";
				if (givenNumber.equalsIgnoreCase("plural"))
					flexedLex = stemmedLex + "anes";
			}


			// if kindOfFlexion = f, then -\u00F3n/-ones

			if (kindOfFlexion.equalsIgnoreCase("f")) {
				if (givenNumber.equalsIgnoreCase("singular"))
					flexedLex = stemmedLex + "\u00F3n";
				if (givenNumber.equalsIgnoreCase("plural"))
					flexedLex = stemmedLex + "ones";
			}

			// if kindOfFlexion = g, then -a/-as (masculine), -o/-os (feminine)
			if (kindOfFlexion.equalsIgnoreCase("g")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "a";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "as";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "o";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "os";
			}

			if (kindOfFlexion.equalsIgnoreCase("dependiente")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "e";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "es";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "a";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "as";
			}

			// The masculine singular is the bare stem. A stem "conductor" gives "conductor",
			// "conductores", "conductora" and "conductoras".
			if (kindOfFlexion.equalsIgnoreCase("conductor")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex;
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "es";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "a";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "as";
			}

			if (kindOfFlexion.equalsIgnoreCase("motorista")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "a";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "as";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "a";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "as";
			}

			if (kindOfFlexion.equalsIgnoreCase("arquitecto")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "o";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "os";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "o";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "os";
			}

			// The stem is stored without its final z, so the ending supplies it. A stem "avestru"
			// gives "avestruz" and "avestruces".
			if (kindOfFlexion.equalsIgnoreCase("avestruz")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "z";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "ces";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "z";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "ces";
			}

			// if kindOfFlexion = unknownFlexion then -o/-os (masculine), -a/-as (feminine)
			if (kindOfFlexion.equalsIgnoreCase("unknownFlexion")) {
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "o";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
					flexedLex = stemmedLex + "os";
				if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "a";
				if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
					flexedLex = stemmedLex + "as";
			} 
		}   

		return flexedLex;  
	}


	/*
	 * Adjectives are declined based on number and gender. The kind of flexion
	 * comes from listOfAdjectiveFlexions ("unknownFlexion" when the adjective
	 * is not listed); only kinds "b" and "unknownFlexion" change the form.
	 */
	public String flexAdjectives(String word, String[] characteristics) {
		
		String flexedLex = trimQuotes(word);

		String givenNumber = characteristics[0];
		String givenGender = characteristics[1];

		String initialLex = flexedLex;
		String stemmedLex = stem(initialLex);

		String expectedGender = "";
		String kindOfFlexion = "unknownFlexion";

		// Listed adjectives use this list. An unlisted adjective is stemmed by stem(), which
		// consults listOfNounFlexions.
		List<String> entry = fetchEntryFromList(initialLex, listOfAdjectiveFlexions);
		stemmedLex = initialLex;
		if (entry != null) {
			stemmedLex = entry.get(1);
			expectedGender = entry.get(2);
			kindOfFlexion = entry.get(3);
		}
		else {
			stemmedLex = stem(initialLex);
		}

		//	 if kindOfFlexion = b, then e->es
		if (kindOfFlexion.equalsIgnoreCase("b")) {
			if (givenNumber.equalsIgnoreCase("singular"))
				flexedLex = stemmedLex + "e";
			if (givenNumber.equalsIgnoreCase("plural"))
				flexedLex = stemmedLex + "es";
		}

		// if kindOfFlexion = unknownFlexion then -o/-os (masculine), -a/-as (feminine)
		if (kindOfFlexion.equalsIgnoreCase("unknownFlexion")) {
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))
				flexedLex = stemmedLex + "o";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
				flexedLex = stemmedLex + "os";
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = stemmedLex + "a";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = stemmedLex + "as";
		} 	 
		return flexedLex;
	}


	/**
	 * Returns the numeral unchanged, or an empty string for "none".
	 */
	public String flexNumerals(String word, String[] characteristics) {
		String flexedLex = "algo";

		String givenQuantity = word;
		String givenNumber = characteristics[0];
		String givenGender = characteristics[1];

		// "none" matches in any case and gives "". Any other word is returned exactly as passed,
		// with no quote trimming. characteristics still needs two elements, because both are read.
		if (givenQuantity.equalsIgnoreCase("none"))
			flexedLex = "";
		else flexedLex = givenQuantity;

		return flexedLex;
	}


	/**
	 * Adds the gender and number ending to the ordinal, or returns an empty
	 * string for "none". "primer" stays unchanged in the masculine singular.
	 */
	public String flexOrdinals(String word, String[] characteristics) {
		String flexedLex = "algo";

		String givenOrdinal = word;
		String givenNumber = characteristics[0];
		String givenGender = characteristics[1];

		if (givenOrdinal.equalsIgnoreCase("none"))
			flexedLex = "";
		else {
			flexedLex = givenOrdinal;
			// "primer" is exempt only in the masculine singular. Its plural and feminine forms
			// still take endings ("primeros", "primera"). "segund" gives "segundo". A number or
			// gender that matches no test returns the word as passed.
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine") && !givenOrdinal.equalsIgnoreCase("primer"))
				flexedLex = givenOrdinal +"o";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine"))
				flexedLex = givenOrdinal +"os";
			if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = givenOrdinal +"a";
			if (givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine"))
				flexedLex = givenOrdinal +"as";
		}

		return flexedLex;
	}


	/**
	 * Looks up the pronoun in the personal, genitive or demonstrative pronoun
	 * table; genitive forms are then overridden by fixed forms.
	 */
	public String flexPronouns(String[] characteristics) {
		String flexedLex = "algo";

		// characteristics needs six elements, in the order type, number, gender, person, case,
		// demonstrative.
		String givenPronounType = characteristics[0];
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];
		String givenPerson = characteristics[3];
		String givenCase = characteristics[4];
		String givenDemonstrative = characteristics[5];

		if (!givenCase.equalsIgnoreCase("genitive")) {
			String[] charPersonal = new String[4];
			charPersonal[0] = givenNumber;
			charPersonal[1] = givenGender;
			charPersonal[2] = givenPerson;
			charPersonal[3] = givenCase;
			String key = array2key(charPersonal);
			// HashMap.get returns null for a key it lacks. That null is the result unless a later
			// step replaces it.
			flexedLex = personalPronounTable.get(key);
		}


		if (givenCase.equalsIgnoreCase("genitive")) {
			String[] charPersonal = new String[4];
			charPersonal[0] = givenNumber;
			charPersonal[1] = givenGender;
			charPersonal[2] = givenPerson;
			charPersonal[3] = givenCase;
			String key = array2key(charPersonal);
			flexedLex = personalPronounGenitiveTable.get(key);
		}

		// This runs after the personal or genitive lookup and replaces its result, so the
		// demonstrative table wins whenever the type is demonstrative. The fixed genitive forms
		// below run last and ignore the type, so a genitive request overrides both lookups.
		if (givenPronounType.equalsIgnoreCase("demonstrative")) {
			String[] charDemonstrative = new String[3];
			charDemonstrative[0] = givenDemonstrative;
			charDemonstrative[1] = givenNumber;
			charDemonstrative[2] = givenGender;
			String key = array2key(charDemonstrative);
			flexedLex = demonstrativePronounTable.get(key);         
		}

		// fixed genitive forms
		if ( givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"mío\"";
		if ( givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"tuyo\"";
		// Third person singular is overridden only for masculine, femenine or neuter. Any other
		// gender keeps the table result.
		if ( givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"suyo\"";
		if ( givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"suya\"";
		if ( givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"suyo\"";
		if ( givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"nuestro\"";
		if ( givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"vuestro\"";
		// Third person plural gives "suyo" for every gender. All fixed forms carry literal double
		// quotes.
		if ( givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("genitive"))
			flexedLex = "\"suyo\"";

		return flexedLex;
	}


	/**
	 * Flexes a verb from listOfVeryIrregularVerbs by picking the form for the
	 * given tense, person and number from its entry. The existential third
	 * person singular present is always "hay".
	 */
	public String flexIrregularVerb(String verbStem, String givenNumber, String givenTense, String givenPerson,
			String givenExistential) {
		// This placeholder is returned when the verb has no entry or the tense matches none of the
		// names tested below.
		String flexedLex = "<could not flex very irregular verb>";

		// The existential test runs before any lookup, so the third person singular presente
		// returns "hay" for any verb passed, even one with no entry. An existential in any other
		// person, number or tense falls through to the verb's table.
		if (givenExistential.equalsIgnoreCase("existential") && givenNumber.equalsIgnoreCase("singular")
				&& givenTense.equalsIgnoreCase("presente") && givenPerson.equalsIgnoreCase("third")) {
			flexedLex = "hay";
		}
		else {
			// The entry is read by fixed index. 1-6 are presente, 7-12 ptoImperfecto, 13 the
			// participle, 14-19 ptoPerfectoSimple, 20-25 presenteSubjuntivo, 26-31
			// imperfectoSubjuntivo, 32-37 futuro, 38-43 condicional, 44 and 45 the second person
			// singular and plural imperative, and 46 the gerund. An entry needs at least 47
			// fields, or List.get throws IndexOutOfBoundsException.
			List<String> entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);
			if (entry != null) {
				// the entry lists six forms per finite tense, the participle at 13,
				// two imperative forms at 44-45 and the gerund at 46
				if (givenTense.equalsIgnoreCase("presente"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.get(1), entry.get(2), entry.get(3),
							entry.get(4), entry.get(5), entry.get(6));
				if (givenTense.equalsIgnoreCase("ptoImperfecto"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.get(7), entry.get(8), entry.get(9),
							entry.get(10), entry.get(11), entry.get(12));
				if (givenTense.equalsIgnoreCase("ptoPerfectoSimple"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.get(14), entry.get(15), entry.get(16),
							entry.get(17), entry.get(18), entry.get(19));
				if (givenTense.equalsIgnoreCase("presenteSubjuntivo"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.get(20), entry.get(21), entry.get(22),
							entry.get(23), entry.get(24), entry.get(25));
				if (givenTense.equalsIgnoreCase("imperfectoSubjuntivo"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.get(26), entry.get(27), entry.get(28),
							entry.get(29), entry.get(30), entry.get(31));
				if (givenTense.equalsIgnoreCase("futuro"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.get(32), entry.get(33), entry.get(34),
							entry.get(35), entry.get(36), entry.get(37));
				if (givenTense.equalsIgnoreCase("condicional"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, entry.get(38), entry.get(39), entry.get(40),
							entry.get(41), entry.get(42), entry.get(43));
				// Only the second persons have imperative forms. First and third persons get "-",
				// and a person or number that matches nothing gets "".
				if (givenTense.equalsIgnoreCase("imperativo"))
					flexedLex = assignSuffixes(givenPerson, givenNumber, "-", entry.get(44), "-", "-", entry.get(45),
							"-");
				if (givenTense.equalsIgnoreCase("participio"))
					flexedLex = entry.get(13);
				if (givenTense.equalsIgnoreCase("gerundio"))
					flexedLex = entry.get(46);
			}
		}
		return flexedLex;
	}


	/**************************************************************************************************************************************/  


	/**
	 * Spanish STEMMING FUNCTION 
	 */

	public String stem (String initialLex) {
		// Nouns and adjectives both call this. A word listed in the noun file uses its stored
		// stem.
		List entry = fetchEntryFromList(initialLex, listOfNounFlexions);
		String stemmedLex = initialLex;
		if (entry != null) {
			stemmedLex = (String) entry.get(1);
		}
		else {
			// if an entry doesn't exist, strip a final -o or -a; a final -e stays
			if (initialLex.endsWith("o"))
				stemmedLex = initialLex.substring(0, initialLex.length()-1);
			// A word ends in only one character, so at most one of these rules applies. "gata" and
			// "gato" both give "gat". An empty string is returned unchanged.
			if (initialLex.endsWith("a"))
				stemmedLex = initialLex.substring(0, initialLex.length()-1);
			if (initialLex.endsWith("e")) 
				stemmedLex = initialLex;
		}
		return stemmedLex;
	}


	/**************************************************************************************************************************************/  

	/**
	 * Spanish VERB ALGORITHM   
	 * regular forms are built from the stem and the suffix of one of the three conjugations
	 */

	// THIS FUNCTION IDENTIFIES THE CONJUGACION OF THE VERB 

	public int identifyConjugacionOfVerb (String verb) {
		// The three endings are mutually exclusive. A verb matching none returns 0, which
		// getAppropriateSuffix turns into "".
		int conjugacion = 0;
		if (verb.endsWith("ar"))
			conjugacion =1;
		if (verb.endsWith("er"))
			conjugacion = 2;
		if (verb.endsWith("ir"))
			conjugacion =3;
		return conjugacion;
	}

	// THIS FUNCTION STRIPS OFF THE INFINITIVE ENDING OF VERBS

	public String stemVerb (String verb) {
		String stemmedLex = verb;
		// Only the last two characters are dropped ("vivir" gives "viv"). Any other verb is
		// returned unchanged.
		if (verb.endsWith("ar"))
			stemmedLex = verb.substring(0, verb.length()-2);
		if (verb.endsWith("er"))
			stemmedLex = verb.substring(0, verb.length()-2);
		if (verb.endsWith("ir"))
			stemmedLex = verb.substring(0, verb.length()-2);
		return stemmedLex;
	}


	// THIS HELPER FUNCTION MANAGES THE ASKING OF WHICH SUFFIX TO ATTACH
	public String getAppropriateSuffix(String verb, String number, String person, String tense){
		int conjugacion = 0;
		String suffix = "";
		conjugacion = identifyConjugacionOfVerb(verb);
		if (conjugacion == 1)
			suffix = suffixesFirstConjugation(tense, person, number);
		if (conjugacion == 2)
			suffix = suffixesSecondConjugation(tense, person, number);
		if (conjugacion == 3)
			suffix = suffixesThirdConjugation(tense, person, number);
		return suffix;
	}

	/******** SUFFIXES FOR FIRST CONJUGATION ********/ 

	protected String suffixesFirstConjugation(String tense, String person, String number) {
		// Tense names are disjoint, so at most one assignment fires. An unknown tense gives "".
		String suffix="";

		// first handle the non-finite forms and the imperative
		if (tense.equalsIgnoreCase("participio")) 
			suffix = "ado";
		if (tense.equalsIgnoreCase("gerundio"))
			suffix = "ando";
		// The "-" placeholders are returned like any suffix, so flexVerbs appends them to the
		// stem. A first person imperative of "hablar" gives "habl-".
		if (tense.equalsIgnoreCase("imperativo"))
			suffix = assignSuffixes(person, number, "-", "a", "-", "-", "ad", "-");

		// now, handle tenses with first-second-third differences
		if (tense.equalsIgnoreCase("presente"))
			suffix = assignSuffixes(person, number, "o", "as", "a", "amos", "ais", "an");
		if (tense.equalsIgnoreCase("ptoImperfecto"))
			suffix = assignSuffixes(person, number, "aba", "abas", "aba", "ábamos", "abais", "aban");
		if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
			suffix = assignSuffixes(person, number, "é", "aste", "ó", "amos", "asteis", "aron");
		if (tense.equalsIgnoreCase("futuro"))
			suffix = assignSuffixes(person, number, "aré", "arás", "ará", "aremos", "areis", "arán");
		if (tense.equalsIgnoreCase("condicional"))
			suffix = assignSuffixes(person, number, "aría", "arías", "aría", "aríamos", "aríais", "arían");
		if (tense.equalsIgnoreCase("presenteSubjuntivo"))
			suffix = assignSuffixes(person, number, "e", "es", "e", "emos", "eis", "en");
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
			suffix = assignSuffixes(person, number, "ara", "aras", "ara", "áramos", "arais", "aran");
		return suffix;
	}

	/******** SUFFIXES FOR SECOND CONJUGATION ********/ 

	protected String suffixesSecondConjugation(String tense, String person, String number) {
		String suffix="";

		// first handle the non-finite forms and the imperative
		if (tense.equalsIgnoreCase("participio")) 
			suffix = "ido";
		if (tense.equalsIgnoreCase("gerundio"))
			suffix = "iendo";
		if (tense.equalsIgnoreCase("imperativo"))
			suffix = assignSuffixes(person, number, "-", "e", "-", "-", "ed", "-");

		// now, handle tenses with first-second-third differences
		if (tense.equalsIgnoreCase("presente"))
			suffix = assignSuffixes(person, number, "o", "es", "e", "emos", "eis", "en");
		if (tense.equalsIgnoreCase("ptoImperfecto"))
			suffix = assignSuffixes(person, number, "ía", "ías", "ía", "íamos", "íais", "ían");
		if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
			suffix = assignSuffixes(person, number, "í", "iste", "ió", "imos", "isteis", "ieron");
		if (tense.equalsIgnoreCase("futuro"))
			suffix = assignSuffixes(person, number, "eré", "erás", "erá", "eremos", "ereis", "erán");
		if (tense.equalsIgnoreCase("condicional"))
			suffix = assignSuffixes(person, number, "ería", "erías", "ería", "eríamos", "eríais", "erían");
		if (tense.equalsIgnoreCase("presenteSubjuntivo"))
			suffix = assignSuffixes(person, number, "a", "as", "a", "amos", "ais", "an");
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
			suffix = assignSuffixes(person, number, "iera", "ieras", "iera", "iéramos", "ierais", "ieran");
		return suffix;
	}

	/******** SUFFIXES FOR THIRD CONJUGATION ********/ 

	protected String suffixesThirdConjugation(String tense, String person, String number) {
		String suffix="";

		// first handle the non-finite forms and the imperative
		if (tense.equalsIgnoreCase("participio")) 
			suffix = "ido";
		if (tense.equalsIgnoreCase("gerundio"))
			suffix = "iendo";
		if (tense.equalsIgnoreCase("imperativo"))
			suffix = assignSuffixes(person, number, "-", "e", "-", "-", "id", "-");

		// now, handle tenses with first-second-third differences
		if (tense.equalsIgnoreCase("presente"))
			suffix = assignSuffixes(person, number, "o", "es", "e", "imos", "is", "en");
		if (tense.equalsIgnoreCase("ptoImperfecto"))
			suffix = assignSuffixes(person, number, "ía", "ías", "ía", "íamos", "íais", "ían");
		if (tense.equalsIgnoreCase("ptoPerfectoSimple"))
			suffix = assignSuffixes(person, number, "í", "iste", "ió", "imos", "isteis", "ieron");
		if (tense.equalsIgnoreCase("futuro"))
			suffix = assignSuffixes(person, number, "iré", "irás", "irá", "iremos", "ireis", "irán");
		if (tense.equalsIgnoreCase("condicional"))
			suffix = assignSuffixes(person, number, "iría", "irías", "iría", "iríamos", "iríais", "irían");
		if (tense.equalsIgnoreCase("presenteSubjuntivo"))
			suffix = assignSuffixes(person, number, "a", "as", "a", "amos", "ais", "an");
		if (tense.equalsIgnoreCase("imperfectoSubjuntivo"))
			suffix = assignSuffixes(person, number, "iera", "ieras", "iera", "iéramos", "ierais", "ieran");
		return suffix;
	}


	/**************************************************************************************************************************************/  
	/**
	 * Picks the one of the six given forms that matches the person and number;
	 * returns an empty string when none matches.
	 */

	protected String assignSuffixes(String person, String number, String firstSingular, 
			String secondSingular,
			String thirdSingular, 
			String firstPlural,
			String secondPlural,
			String thirdPlural) {
		// Person and number are compared ignoring case, and the six tests are disjoint. Any other
		// pair gives "", so a regular verb is left as its bare stem.
		String suffix ="";

		if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("singular"))
			suffix = firstSingular;
		if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("singular"))
			suffix = secondSingular;
		if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("singular"))
			suffix = thirdSingular;
		if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("plural"))
			suffix = firstPlural;
		if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("plural"))
			suffix = secondPlural;
		if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("plural"))
			suffix = thirdPlural;


		return suffix;
	}

}
