/*
 * Turns English FDs into surface words by reading atomic feature values such as number, tense,
 * person, gender, case or definite and writing the resulting word under "lex". Verbs and nouns
 * inflect an existing lex entry and return null when there is none. Determiners, demonstratives,
 * possessives, numerals, ordinals and pronouns pick a fixed word from their features and add it
 * through enrich. Adjectives pass through unchanged. Verb inflection relies on two word lists
 * stored by setListOfIrregulars: flexVerbs checks the very irregular list, then the irregular
 * list, and uses suffix rules only when the stem is in neither.
 */
package nil.generator.surreal.morphologies.old;

import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;

public class MorphologyEnglish1 extends GenericMorphology1  {
	
	/**
	 * Irregular verb entries, read by flexVerbs and flexIrregularVerb; they stay null until
	 * setListOfIrregulars assigns them.
	 */
	private List listOfIrregularVerbs;
	/**
	 * Very irregular verb entries, read by flexVerbs and flexVeryIrregularVerb; they stay null
	 * until setListOfIrregulars assigns them.
	 */
	private List listOfVeryIrregularVerbs;
	
	/**
	 * Allows to indicate the files that contains the list of irregular
	 * verbs.
	 * 
	 * @param fileName1 name of the file that contains the irregular
	 * verbs. 
	 * 
	 * @param fileName2 name of the file that contains the very
	 * irregular verbs. 
	 */
	public void setListOfIrregulars( String fileName1, String fileName2  ) {
        // Each call replaces both lists: the first file feeds the irregular lookups and the second
        // feeds the very irregular ones.
        listOfIrregularVerbs = loadIrregular( fileName1 );
        listOfVeryIrregularVerbs = loadIrregular( fileName2 );
	}
	
	/**
	 * Flexes the verbs of the verb group.
	 * 
	 * @param data fd.
	 * 
	 * @returns the given fd with its flexed lex-entry, or null if it
	 * has no lex-entry.
	 */
	public FD flexVerbs(FD data) {
		// Stays null unless a lex attribute exists, so a verb FD without lex yields null rather
		// than a new entry.
		FD flexed = null;
		// An empty string fails every equalsIgnoreCase test below, so a missing feature adds no
		// suffix. For example, a stem with no tense and no person comes back unchanged.
		String givenNumber = "";  // "dummy" value
		String givenTense= "";    // "dummy" value 
		String givenPerson= "";   // "dummy" value 
		if (data.haveAttribute("lex")) {
			/* Obtain lex-entry */ 
			String flexedLex = ((AtomFD) data.getValueFor("lex")).getValue();
			flexedLex = trimQuotes (flexedLex);
			if(data.haveAttribute("number")) { givenNumber = ((AtomFD) data.getValueFor("number")).getValue(); }
			if(data.haveAttribute("tense")) { givenTense = ((AtomFD) data.getValueFor("tense")).getValue(); }
			if(data.haveAttribute("person")) { givenPerson = ((AtomFD) data.getValueFor("person")).getValue(); }
			/* check for irregulars */
			if(appearsInList(flexedLex, listOfVeryIrregularVerbs )) {
				// The very irregular list is checked first, so a stem present in both lists is
				// handled only by flexVeryIrregularVerb.
				flexedLex = flexVeryIrregularVerb( flexedLex, givenNumber, givenTense, givenPerson );
			} else if(appearsInList(flexedLex, listOfIrregularVerbs )) {
				// The argument order here (person, number, tense) differs from the very irregular
				// call but matches this method's own signature.
				flexedLex = flexIrregularVerb( flexedLex, givenPerson, givenNumber,  givenTense);
			} else {
				/* regular flex */
				/* apply person & number */
				if (givenNumber.equalsIgnoreCase( "singular" ) && givenTense.equalsIgnoreCase( "present" ) && givenPerson.equalsIgnoreCase( "third" )) {
					// matches tests the whole string for a non-vowel before a final y. So "carry"
					// becomes "carries", while "play" falls to the else branch and becomes
					// "plays".
					if (flexedLex.matches(".*[^aeiou]y")) {
						flexedLex = flexedLex.substring( 0, flexedLex.length()-1)+"ies"; 
					} else { 
						flexedLex = flexedLex+"s";
					}
				}
				/* apply tense */
				if (givenTense.equalsIgnoreCase("past")) {
					// These rules are tried in order and only the first that fits applies. The e
					// test must come first: "bake" becomes "baked", not "bakeed". The third-person
					// branch above needs tense "present", so it never combines with these past
					// suffixes.
					if (flexedLex.endsWith("e")) {
						flexedLex = flexedLex+"d"; 
					} else if (flexedLex.matches(".*[^aeiou]y")) {
						// A non-vowel followed by y swaps y for "ied", so "carry" becomes
						// "carried".
						flexedLex = flexedLex.substring( 0, flexedLex.length()-1)+"ied"; 
					} else if (flexedLex.matches(".*[^aeiou][aeiou]p")) { 
						// A final p after a non-vowel and a vowel is doubled: "stop" becomes
						// "stopped". By contrast, "help" ends in "lp" and gets plain "ed".
						flexedLex = flexedLex+"ped";
					} else { 
						flexedLex = flexedLex+"ed";
					}
				} 
			}
			// The flexed string is written back on data itself through replaceValue, and that same
			// object is returned.
			data.replaceValue("lex",FDFactory.getStringFD(flexedLex));
			flexed = data;
		}
		return flexed;
	}

	/**
	 * Flexes nouns, adding the plural ending when the number is plural.
	 * 
	 * @param data fd.
	 * 
	 * @returns the given fd with its flexed lex-entry, or null if it
	 * has no lex-entry.
	 */
	public FD flexNouns(FD data ) {
		// Null is returned when there is no lex attribute, as in flexVerbs.
		FD flexed = null;
		if (data.haveAttribute("lex")) {
			/* Obtain lex-entry */ 
			String flexedLex = ((AtomFD) data.getValueFor("lex")).getValue();
			flexedLex = trimQuotes (flexedLex);
			/* flex if plural */
			if (data.haveAttribute("number")) { 
				String givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
				// Only "plural" (any letter case) changes the word. A missing number or any other
				// value keeps the stem as given.
				if (givenNumber.equalsIgnoreCase("plural")) { 
					// A final s gets "e" before the plural "s": "bus" becomes "buses", while "cat"
					// becomes "cats".
					if (flexedLex.endsWith("s")) { flexedLex = flexedLex+"e"; }
					flexedLex = flexedLex+"s";
				}
			}
			data.replaceValue("lex",FDFactory.getStringFD(flexedLex));
			flexed = data;
		}
		return flexed;
	}
	
	// Adjectives are returned unchanged.
	public FD flexAdjectives(FD data ) { 
		return data;
	}

	public FD flexDeterminers(FD data ) { 
        FD flexed = null;
        String givenDefinite = ""; // dummy value
        String givenNumber = "";   // dummy value
        // "algo" survives only when no rule below matches, for example when definite is missing or
        // is "no" while number is missing.
        String flexedLex = "algo"; // dummy value
		if (data.haveAttribute("definite")) {
			givenDefinite = ((AtomFD) data.getValueFor("definite")).getValue();
		}
		if (data.haveAttribute("number")) {
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		}
		// A definite article ignores number, so both singular and plural give the quoted word
		// "the".
		if (givenDefinite.equalsIgnoreCase("yes")) { flexedLex = "\"the\""; }
		// The non-short-circuit & evaluates both comparisons, but with plain string equality the
		// outcome is the same as with &&.
		if (givenDefinite.equalsIgnoreCase("no") & givenNumber.equalsIgnoreCase("singular")) { flexedLex = "\"a\""; }
		// An indefinite plural gets an empty lex with no quotes, so no article is produced.
		if (givenDefinite.equalsIgnoreCase("no") & givenNumber.equalsIgnoreCase("plural")) { flexedLex = ""; }
		/* create lex-entry pair */ 
		GenericFD lexEntry = FDFactory.getPairFD( 
				"lex",
				FDFactory.getStringFD(flexedLex)
		);
		// Unlike flexVerbs and flexNouns, this never returns null and needs no prior lex. The word
		// is added by reassigning the result of enrich with the lex pair.
		data = data.enrich( "", lexEntry );
		flexed = data;
		return flexed;
	}
	
	public FD flexDemonstratives(FD data ) { 
        FD flexed = null;
        String givenDemonstrative = ""; // dummy value
        String givenNumber = "";   // dummy value
        // "algo" stays when demonstrative is neither "close" nor "distant" or number is neither
        // singular nor plural.
        String flexedLex = "algo"; // dummy value
		if (data.haveAttribute("number")) {
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		}
		if (data.haveAttribute("demonstrative")) {
			givenDemonstrative = ((AtomFD) data.getValueFor("demonstrative")).getValue();
		}
		// The four conditions are mutually exclusive, so at most one assignment fires.
		if (givenDemonstrative.equalsIgnoreCase("close") & givenNumber.equalsIgnoreCase("singular")) { flexedLex = "\"this\""; }
		if (givenDemonstrative.equalsIgnoreCase("close") & givenNumber.equalsIgnoreCase("plural")) { flexedLex = "\"these\""; }
		if (givenDemonstrative.equalsIgnoreCase("distant") & givenNumber.equalsIgnoreCase("singular")) { flexedLex = "\"that\""; }
		if (givenDemonstrative.equalsIgnoreCase("distant") & givenNumber.equalsIgnoreCase("plural")) { flexedLex = "\"those\""; }
		/* create lex-entry pair */ 
		GenericFD lexEntry = FDFactory.getPairFD( 
				"lex",
				FDFactory.getStringFD(flexedLex)
		);
		data = data.enrich( "", lexEntry );
		flexed = data;
		return flexed;
	}
	
	public FD flexPossessiveAdjectives( FD data ) { 
		FD flexed = null;
		String givenNumber = "";    // dummy value
		String givenGender = "";    // dummy value
		String givenPerson = "";    // dummy value
		// "algo" stays for combinations none of the rules cover, such as third person singular
		// with a missing or unlisted gender.
		String flexedLex = "algo";  // dummy value
		if (data.haveAttribute("number")) {
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		}
		if (data.haveAttribute("gender")) {
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
		}
		if (data.haveAttribute("person")) {
			givenPerson = ((AtomFD) data.getValueFor("person")).getValue();
		}
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first")) { flexedLex = "\"my\""; }
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second")) { flexedLex = "\"your\""; }
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine")) { flexedLex = "\"his\""; }
		// The gender value must read "femenine" (any letter case) to give "her". Any other
		// spelling leaves "algo".
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine")) { flexedLex = "\"her\""; }
		if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter")) { flexedLex = "\"its\""; }
		// Plural forms ignore gender, and second person gives "your" for both numbers.
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first")) { flexedLex = "\"our\""; }
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second")) { flexedLex = "\"your\""; }
		if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third")) { flexedLex = "\"their\""; }
		/* create lex-entry pair */ 
		GenericFD lexEntry = FDFactory.getPairFD( 
				"lex",
				FDFactory.getStringFD(flexedLex)
		);
		data = data.enrich( "", lexEntry );
		flexed = data;
		return flexed;
	}
	
	public FD flexNumerals( FD data ) { 
		FD flexed = null;
		String givenQuantity = "";  // dummy value
		// The "algo" default can't survive here: a missing quantity leaves givenQuantity empty,
		// which is not "none", so flexedLex becomes "".
		String flexedLex = "algo";  // dummy value
		if (data.haveAttribute("quantity")) {
			givenQuantity = ((AtomFD) data.getValueFor("quantity")).getValue();
		}
		// The quantity value is copied into lex as given, so "three" yields "three". Only "none"
		// maps to an empty lex.
		if (givenQuantity.equalsIgnoreCase("none")) { flexedLex = ""; } 
		else { flexedLex = givenQuantity; }
		/* create lex-entry pair */ 
		GenericFD lexEntry = FDFactory.getPairFD( 
				"lex",
				FDFactory.getStringFD(flexedLex)
		);
		data = data.enrich( "", lexEntry );
		flexed = data;
		return flexed;
	}
	
	public FD flexOrdinals( FD data ) {
		FD flexed = null;
		String givenOrdinal = "";   // dummy value
		// As in flexNumerals, a missing ordinal also ends as "", because the empty string is not
		// "none" and is copied through.
		String flexedLex = "algo";  // dummy value
		if (data.haveAttribute("ordinal")) {
			givenOrdinal = ((AtomFD) data.getValueFor("ordinal")).getValue();
		}
		if (givenOrdinal.equalsIgnoreCase("none")) { flexedLex = ""; } 
		else { flexedLex = givenOrdinal; } 
		/* create lex-entry pair */ 
		GenericFD lexEntry = FDFactory.getPairFD( 
				"lex",
				FDFactory.getStringFD(flexedLex)
		);
		data = data.enrich( "", lexEntry );
		flexed = data;
		return flexed;
	}
	
	public FD flexPronouns( FD data ) { 
		FD flexed = null;
		String givenPronounType = "";  // dummy value
		String givenNumber = "";       // dummy value
		String givenGender = "";       // dummy value
		String givenPerson = "";       // dummy value
		String givenCase = "";         // dummy value
		String givenDemonstrative = ""; // dummy value
		// "algo" survives when type-of-pronoun is neither "personal" nor "demonstrative", or when
		// the features fit no row, for example a missing case.
		String flexedLex = "algo";     // dummy value
		if (data.haveAttribute("type-of-pronoun")) {
			givenPronounType = ((AtomFD) data.getValueFor("type-of-pronoun")).getValue();
		}
		if (data.haveAttribute("number")) {
			givenNumber = ((AtomFD) data.getValueFor("number")).getValue();
		}
		if (data.haveAttribute("gender")) {
			givenGender = ((AtomFD) data.getValueFor("gender")).getValue();
		}
		if (data.haveAttribute("person")) {
			givenPerson = ((AtomFD) data.getValueFor("person")).getValue();
		}
		if (data.haveAttribute("case")) {
			givenCase = ((AtomFD) data.getValueFor("case")).getValue();
		}
		if (data.haveAttribute("demonstrative")) {
			givenDemonstrative = ((AtomFD) data.getValueFor("demonstrative")).getValue();
		}
		// Each row fixes a distinct number, person, case and, for third singular, gender, so at
		// most one assignment fires and row order doesn't matter. Third person plural ignores
		// gender.
		if (givenPronounType.equalsIgnoreCase("personal")) {
			if (givenNumber.equalsIgnoreCase("singular")  && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"I\""; }
			if (givenNumber.equalsIgnoreCase("singular")  && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"you\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"he\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"she\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"it\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"we\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"you\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("nominative")) { flexedLex = "\"they\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"me\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"you\""; }
			if (givenNumber.equalsIgnoreCase("singular")  && givenPerson.equalsIgnoreCase("third")  && givenGender.equalsIgnoreCase("masculine") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"him\""; }
			if (givenNumber.equalsIgnoreCase("singular")  && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"her\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"it\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"us\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"you\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("accusative")) { flexedLex = "\"them\""; }
			// Dative gives the same words as accusative: for example, singular first person gives
			// "me" in both cases.
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"me\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"you\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"him\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"her\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"it\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"us\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"you\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("dative")) { flexedLex = "\"them\""; }
			// Genitive gives the standalone forms ("mine", "hers", "theirs"), unlike the
			// determiner forms of flexPossessiveAdjectives.
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"mine\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"yours\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("masculine") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"his\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("femenine") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"hers\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenPerson.equalsIgnoreCase("third") && givenGender.equalsIgnoreCase("neuter") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"its\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("first") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"ours\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("second") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"yours\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenPerson.equalsIgnoreCase("third") && givenCase.equalsIgnoreCase("genitive")) { flexedLex = "\"theirs\""; }
		}
		// This branch repeats the flexDemonstratives table, selected by type-of-pronoun.
		if (givenPronounType.equalsIgnoreCase("demonstrative")) {
			if (givenNumber.equalsIgnoreCase("singular") && givenDemonstrative.equalsIgnoreCase("close")) { flexedLex = "\"this\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenDemonstrative.equalsIgnoreCase("close")) { flexedLex = "\"these\""; }
			if (givenNumber.equalsIgnoreCase("singular") && givenDemonstrative.equalsIgnoreCase("distant")) { flexedLex = "\"that\""; }
			if (givenNumber.equalsIgnoreCase("plural") && givenDemonstrative.equalsIgnoreCase("distant")) { flexedLex = "\"those\""; }
		}
		/* create lex-entry pair */ 
		GenericFD lexEntry = FDFactory.getPairFD( 
				"lex",
				FDFactory.getStringFD(flexedLex)
		);
		data = data.enrich( "", lexEntry );
		flexed = data;
		return flexed;
    }

	/**
	 * Uses the list of irregular verbs.
	 * 
	 * @param verbStem
	 * @param person
	 * @param number
	 * @param tense
	 * @return flexed version of the verb stem according to the given
	 * person/number/tense.
	 * 
	 */
	public String flexIrregularVerb( String verbStem, String person, String number, String tense ) {
		// The placeholder is returned when no entry is found or the tense is not infinitive,
		// present or past. flexVerbs then stores it as the lex.
		String flexedVersion = "<could not flex irregular verb>";
		// Every index read below is guarded by a null check on entry.
		List entry = fetchEntryFromList(verbStem, listOfIrregularVerbs);
		if (entry!=null && tense.equalsIgnoreCase("infinitive")) {
			flexedVersion = (String)  entry.get(0);
		}
		if (entry!=null && tense.equalsIgnoreCase("present")) {
           // Present starts from the index 0 form, which is the same form infinitive uses. Only
           // third person singular switches to index 3.
           flexedVersion = (String)  entry.get(0);
		   if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("singular")) { 
			   flexedVersion = (String) entry.get(3);
		   }
		}
		if (entry!=null && tense.equalsIgnoreCase("past")) {
			// Past takes the index 1 form whatever the person and number.
			flexedVersion = (String) entry.get(1);
		}
		return flexedVersion;
	}

	/**
	 * Indices read from an entry are 1 to 3 and 4 for present, and 7 to 9 and 10 for past. Person
	 * is only consulted for singular.
	 */
	public String flexVeryIrregularVerb( String verbStem, String givenNumber, String givenTense, String givenPerson) {
		String flexedLex = "<could not flex irregular verb>";
		List entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);
		if (entry!=null && givenTense.equalsIgnoreCase("infinitive")) {
           // The infinitive is the stem itself, not a list entry, although the stem must still be
           // found in the list.
           flexedLex = verbStem;
		}
		if (entry!=null) {
        // Singular present picks index 1, 2 or 3 for first, second or third person. A present
        // tense with a missing number matches no row and keeps the placeholder.
        if (givenNumber.equalsIgnoreCase( "singular" ) && givenTense.equalsIgnoreCase( "present" ) && givenPerson.equalsIgnoreCase( "first" )) {
		   flexedLex = (String)  entry.get(1);
		   }
        if (givenNumber.equalsIgnoreCase( "singular" ) && givenTense.equalsIgnoreCase( "present" ) && givenPerson.equalsIgnoreCase( "second" )) {
		   flexedLex = (String)  entry.get(2);
		   }
        if (givenNumber.equalsIgnoreCase( "singular" ) && givenTense.equalsIgnoreCase( "present" ) && givenPerson.equalsIgnoreCase( "third" )) {
		   flexedLex = (String)  entry.get(3);
		   }
        // Present plural uses index 4 for every person.
        if (givenNumber.equalsIgnoreCase( "plural" ) && givenTense.equalsIgnoreCase( "present" )) {
		   flexedLex = (String)  entry.get(4);
		   }
        // Singular past picks index 7, 8 or 9 for first, second or third person.
        if (givenNumber.equalsIgnoreCase( "singular" ) && givenTense.equalsIgnoreCase( "past" ) && givenPerson.equalsIgnoreCase( "first" )) {
		   flexedLex = (String)  entry.get(7);
		   }
        if (givenNumber.equalsIgnoreCase( "singular" ) && givenTense.equalsIgnoreCase( "past" ) && givenPerson.equalsIgnoreCase( "second" )) {
		   flexedLex = (String)  entry.get(8);
		   }
        if (givenNumber.equalsIgnoreCase( "singular" ) && givenTense.equalsIgnoreCase( "past" ) && givenPerson.equalsIgnoreCase( "third" )) {
		   flexedLex = (String)  entry.get(9);
		   }
        // Past plural uses index 10 for every person.
        if (givenNumber.equalsIgnoreCase( "plural" ) && givenTense.equalsIgnoreCase( "past" )) {
		   flexedLex = (String)  entry.get(10);
		   }
		}
		return flexedLex;
	}

}
