/*
 * Generates English word forms from a word plus a String array of grammatical features, with one
 * public flex method per word class. Verbs go through a three-way choice: first the very irregular
 * list, then the irregular list, then spelling rules for regular third-person singular present and
 * past forms. setListOfIrregulars fills both lists, and flexVerbs and the two irregular-verb
 * methods read them, so it has to be called before any verb is flexed. Determiners,
 * demonstratives, possessives and pronouns are not built from an input word. They are picked by
 * feature combination and returned wrapped in double quotes, and "algo" is left when no
 * combination matches.
 */
package nil.morphology.old;

import java.util.List;

import nil.morphology.GenericMorphUse;

public class MorphUseEnglish1 extends GenericMorphUse  {


	/**
	 * Entries fetched from this list are read at index 0 for the base and present form, index 1
	 * for the past and index 3 for the third-person singular present.
	 */
	private List<List<String>>		listOfIrregularVerbs;
	/**
	 * Entries fetched from this list need at least eleven items: indices 1 to 4 give present forms
	 * and indices 7 to 10 give past forms.
	 */
	private List<List<String>>		listOfVeryIrregularVerbs;

	
	/**
	 * Replaces both lists at once: the first file fills the irregular list and the second fills
	 * the very irregular one, which flexVerbs checks first.
	 */
	public void setListOfIrregulars(String fileName1, String fileName2) {
		listOfIrregularVerbs = loadIrregular(fileName1);		
		listOfVeryIrregularVerbs = loadIrregular(fileName2);		
	}

	/**
	 * characteristics is read as [number, tense, person]. A word found in the very irregular list
	 * never reaches the irregular check, and a word in either list skips the regular rules
	 * entirely.
	 */
	public String flexVerbs(String word, String[] characteristics ) {
		String flexedLex = trimQuotes(word);
		String givenNumber = characteristics[0];
		String givenTense = characteristics[1];
		String givenPerson = characteristics[2];
		if( appearsInList (flexedLex, listOfVeryIrregularVerbs) ) {
			flexedLex = flexVeryIrregularVerb(flexedLex, givenNumber, givenTense, givenPerson);
		}
		else
		if( appearsInList (flexedLex, listOfIrregularVerbs) ) {
			// The argument order differs from flexVeryIrregularVerb, because this method takes
			// person first, matching its own signature.
			flexedLex = flexIrregularVerb(flexedLex, givenPerson, givenNumber, givenTense);
		}
		else {
			// Regular third-person singular present: a consonant followed by a final y becomes
			// ies, so carry gives carries, while play has a vowel before the y and just gains s,
			// giving plays.
			if( ( givenNumber.equalsIgnoreCase("singular") )  && (givenTense.equalsIgnoreCase("present") ) && (givenPerson.equalsIgnoreCase("third") ) ) {
				if( flexedLex.matches(".*[^aeiou]y") ) {
					flexedLex = flexedLex.substring( 0, flexedLex.length()-1 )  + "ies";
				}
				else {
					flexedLex = flexedLex + "s";	
				}
			}
			// This comes after the present rule, but only one of the two can apply because tense
			// is a single value. The branches are tried in order: a final e takes only d (like to
			// liked), a consonant plus y becomes ied (try to tried), consonant-vowel-p doubles the
			// p (stop to stopped), and anything else takes ed (walk to walked).
			if( givenTense.equalsIgnoreCase("past") ) {
				if( flexedLex.endsWith("e") ) {
					flexedLex = flexedLex + "d";
				}
				else
				if( flexedLex.matches(".*[^aeiou]y") ) {
					flexedLex = flexedLex.substring( 0, flexedLex.length()-1 )  + "ied";
				}
				else
				if( flexedLex.matches(".*[^aeiou][aeiou]p") ) {
					flexedLex = flexedLex + "ped";
				}
				else {
					flexedLex = flexedLex + "ed";
				}	
			}

		}
		return flexedLex;
	}
	
	/**
	 * Only characteristics[0] is read. For plural, a word ending in s first gains e, so bus
	 * becomes buses and cat becomes cats. Any other number returns the trimmed word.
	 */
	public String flexNouns(String word, String[] characteristics ) {
		String flexedLex = trimQuotes(word);
		String givenNumber = characteristics[0];
		if( givenNumber.equalsIgnoreCase("plural") ) {
			if( flexedLex.endsWith("s") ) {
				flexedLex = flexedLex + "e";
			}
			flexedLex = flexedLex + "s";
		}
		return (flexedLex);
	}
	
	/**
	 * Returns word as given, without the trimQuotes step that verbs and nouns get; flexNumerals
	 * and flexOrdinals below behave the same way.
	 */
	public String flexAdjectives(String word, String[] characteristics ) {
		return( word );
	}
	
	public String flexNumerals(String word, String[] characteristics ) {
		return( word );
	}

	public String flexOrdinals(String word, String[] characteristics ) {	
		return( word );
	}
	
	/**
	 * characteristics is read as [definite, number]. The tests are independent ifs, so the last
	 * match wins. Definite yes gives the quoted "the" whatever the number, indefinite singular
	 * gives the quoted "a", and indefinite plural gives an empty string with no quotes. Any other
	 * value leaves "algo". The single & evaluates both equality checks but gives the same result
	 * as && here.
	 */
	public String flexDeterminers(String[] characteristics) {
		String flexedLex = "algo";
		String givenDefinite = characteristics[0];
		String givenNumber = characteristics[1];
		if( ( givenDefinite.equalsIgnoreCase("yes") )  ) {
			flexedLex = "\"" + "the" + "\"";
		}
		if( ( givenDefinite.equalsIgnoreCase("no") ) & ( givenNumber.equalsIgnoreCase("singular") ) ) {
			flexedLex = "\"" + "a" + "\"";
		}
		if( ( givenDefinite.equalsIgnoreCase("no") ) & ( givenNumber.equalsIgnoreCase("plural") ) ) {
			flexedLex = "";
		}
		return( flexedLex );
	}
	
	/**
	 * characteristics is read as [demonstrative, number]. Close or distant, crossed with singular
	 * or plural, picks one of four quoted words, and any other pair returns "algo".
	 */
	public String flexDemonstratives(String[] characteristics) {
		String flexedLex = "algo";
		String givenDemonstrative = characteristics[0];
		String givenNumber = characteristics[1];
		if( ( givenDemonstrative.equalsIgnoreCase("close") )  & ( givenNumber.equalsIgnoreCase("singular") ) )  {
			flexedLex = "\"" + "this" + "\"";
		}
		if( ( givenDemonstrative.equalsIgnoreCase("close") )  & ( givenNumber.equalsIgnoreCase("plural") ) )  {
			flexedLex = "\"" + "these" + "\"";
		}
		if( ( givenDemonstrative.equalsIgnoreCase("distant") )  & ( givenNumber.equalsIgnoreCase("singular") ) )  {
			flexedLex = "\"" + "that" + "\"";
		}
		if( ( givenDemonstrative.equalsIgnoreCase("distant") )  & ( givenNumber.equalsIgnoreCase("plural") ) )  {
			flexedLex = "\"" + "those" + "\"";
		}
		return( flexedLex );
	}
	
	/**
	 * characteristics is read as [number, gender, person]. Gender only matters for the
	 * third-person singular, where it must be masculine, femenine or neuter exactly as spelled
	 * here. Otherwise, as with any unmatched combination, "algo" is returned.
	 */
	public String flexPossessiveAdjectives(String[] characteristics) {
		String flexedLex = "algo";
		String givenNumber = characteristics[0];
		String givenGender = characteristics[1];
		String givenPerson = characteristics[2];
		if(  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("first") ) ) {
			flexedLex = "\"" + "my" + "\"";
		}
		if(  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("second") ) ) {
			flexedLex = "\"" + "your" + "\"";
		}
		if(   ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("masculine") ) ) {
			flexedLex = "\"" + "his" + "\"";
		}
		if(  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("femenine") ) ) {
			flexedLex = "\"" + "her" + "\"";
		}
		if(  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("neuter") ) ) {
			flexedLex = "\"" + "its" + "\"";
		}
		if(  ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("first") ) ) {
			flexedLex = "\"" + "our" + "\"";
		}
		if(   ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("second") ) ) {
			flexedLex = "\"" + "your" + "\"";
		}
		if(   ( givenNumber.equalsIgnoreCase("plural") )  &&  ( givenPerson.equalsIgnoreCase("third") ) ) {
			flexedLex = "\"" + "their" + "\"";
		}
		return( flexedLex );
	}
	
	/**
	 * characteristics must hold six entries, [type, number, gender, person, case, demonstrative],
	 * because all six are read before the type is tested, even when the pronoun is personal.
	 */
	public String flexPronouns(String[] characteristics) {
		String flexedLex = "algo";
		String givenPronounType = characteristics[0];
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];
		String givenPerson = characteristics[3];
		String givenCase = characteristics[4];
		String givenDemonstrative = characteristics[5];
		// Personal forms come from number, person and case, and gender is consulted only for the
		// third-person singular. Dative gives the same forms as accusative, so singular first
		// person gives me for both. Genitive gives the standalone forms, such as mine and theirs.
		if( givenPronounType.equalsIgnoreCase("personal")  ) {
			if(  (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "I" + "\"";
			}
			if(  (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "you" + "\"";
			}
			if(  (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("masculine") )  ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "he" + "\"";
			}
			if(   (( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("femenine") ) ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "she" + "\"";
			}
			if(   (( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("neuter") ) ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "it" + "\"";
			}

			if( (( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "we" + "\"";
			}
			if( (( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "you" + "\"";
			}
			if( ( ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("third") )  ) && ( givenCase.equalsIgnoreCase("nominative") ) ) {
				flexedLex = "\"" + "they" + "\"";
			}
			
			if( ( ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("accusative") ) ) {
				flexedLex = "\"" + "me" + "\"";
			}
			if( ( (  givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("accusative") ) ) {
				flexedLex = "\"" + "you" + "\"";
			}
			if( (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("masculine") )  ) && ( givenCase.equalsIgnoreCase("accusative") ) ) {
				flexedLex = "\"" + "him" + "\"";
			}
			if( (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("femenine") )  ) && ( givenCase.equalsIgnoreCase("accusative") ) ) {
				flexedLex = "\"" + "her" + "\"";
			}
			if( (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("neuter") )  ) && ( givenCase.equalsIgnoreCase("accusative") ) ) {
				flexedLex = "\"" + "it" + "\"";
			}

			if(   ( ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("accusative") )  ) {
				flexedLex = "\"" + "us" + "\"";
			}
			if(  (( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("accusative") ) ) {
				flexedLex = "\"" + "you" + "\"";
			}
			if(  (( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("third") )  ) && ( givenCase.equalsIgnoreCase("accusative") ) ) {
				flexedLex = "\"" + "them" + "\"";
			}


			if( (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "me" + "\"";
			}
			if(  (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "you" + "\"";
			}
			if(  (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("masculine") )  ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "him" + "\"";
			}
			if(  (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("femenine") ) ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "her" + "\"";
			}
			if( ( ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("neuter") ) ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "it" + "\"";
			}

			if(  (  ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "us" + "\"";
			}
			if( (  ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "you" + "\"";
			}
			if( (  ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("third") )  ) && ( givenCase.equalsIgnoreCase("dative") ) ) {
				flexedLex = "\"" + "them" + "\"";
			}


			if( (   ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "mine" + "\"";
			}
			if( (   ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "yours" + "\"";
			}
			if( (   ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("masculine") )  ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "his" + "\"";
			}
			if( (  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("femenine") ) ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "hers" + "\"";
			}
			if( ( ( givenNumber.equalsIgnoreCase("singular") )  && ( givenPerson.equalsIgnoreCase("third") )  && ( givenGender.equalsIgnoreCase("neuter") ) ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "its" + "\"";
			}

			if( (  ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("first") )  ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "ours" + "\"";
			}
			if(  (  ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("second") )  ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "yours" + "\"";
			}
			if(  (  ( givenNumber.equalsIgnoreCase("plural") )  && ( givenPerson.equalsIgnoreCase("third") )  ) && ( givenCase.equalsIgnoreCase("genitive") ) ) {
				flexedLex = "\"" + "theirs" + "\"";
			}
		}

		// Demonstrative pronouns ignore person, gender and case, and use the same four forms as
		// flexDemonstratives.
		if( givenPronounType.equalsIgnoreCase("demonstrative") ) {
			if(  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenDemonstrative.equalsIgnoreCase("close") ) ) {
				flexedLex = "\"" + "this" + "\"";
			}
			if( ( givenNumber.equalsIgnoreCase("plural") )  && ( givenDemonstrative.equalsIgnoreCase("close") ) ) {
				flexedLex = "\"" + "these" + "\"";
			}
			if(  ( givenNumber.equalsIgnoreCase("singular") )  && ( givenDemonstrative.equalsIgnoreCase("distant") ) ) {
				flexedLex = "\"" + "that" + "\"";
			}
			if( ( givenNumber.equalsIgnoreCase("plural") )  && ( givenDemonstrative.equalsIgnoreCase("distant") ) ) {
				flexedLex = "\"" + "those" + "\"";
			}
		}			
		// An unknown type, or a combination that no branch covers, returns "algo".
		return( flexedLex );
	}
	
	/**
	 * Looks the stem up again with fetchEntryFromList. It returns the error marker when no entry
	 * is found or when the tense is not infinitive, present or past. Third-person singular present
	 * uses index 3, other present forms and the infinitive use index 0, and the past uses index 1,
	 * so person and number are ignored for the past.
	 */
	public String flexIrregularVerb(String verbStem, String person, String number, String tense) {
		String flexedVersion = "<could not flex irregular verb>";
		List<String> entry;
		entry = fetchEntryFromList(verbStem, listOfIrregularVerbs);
		if ( (entry!=null) && tense.equalsIgnoreCase("infinitive")  )  {
			flexedVersion = entry.get(0);
		}
		if ( (entry!=null) && tense.equalsIgnoreCase("present")  )  {
			flexedVersion = entry.get(0);
			if ( person.equalsIgnoreCase("third") && number.equalsIgnoreCase("singular") ) { 
				flexedVersion = entry.get(3);
			}
		}
		if ( (entry!=null) && tense.equalsIgnoreCase("past") ) {
			flexedVersion = entry.get(1);
		}
		return( flexedVersion );
	}

	/**
	 * The infinitive returns the stem itself rather than an entry item. Present singular first,
	 * second and third map to indices 1, 2 and 3, and present plural maps to 4. Past singular maps
	 * to 7, 8 and 9, and past plural to 10, so plural ignores person. An unknown tense, or a
	 * singular with an unknown person, keeps the error marker.
	 */
	public String flexVeryIrregularVerb(String verbStem, String givenNumber, String givenTense, String givenPerson) {
		String flexedLex = "<could not flex irregular verb>";
		List<String> entry;
		entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);
		if ( (entry!=null) && givenTense.equalsIgnoreCase("infinitive") )  {
			flexedLex = verbStem;
		}
		if (entry !=null) {
			if( ( givenNumber.equalsIgnoreCase("singular") )  && (givenTense.equalsIgnoreCase("present") ) && (givenPerson.equalsIgnoreCase("first") ) )  {
				flexedLex = entry.get(1);
			}
			if( ( givenNumber.equalsIgnoreCase("singular") )  && (givenTense.equalsIgnoreCase("present") ) && (givenPerson.equalsIgnoreCase("second") ) ) {
				flexedLex = entry.get(2);
			}
			if( ( givenNumber.equalsIgnoreCase("singular") )  && (givenTense.equalsIgnoreCase("present") ) && (givenPerson.equalsIgnoreCase("third") ) ) {
				flexedLex = entry.get(3);
			}
			if( ( givenNumber.equalsIgnoreCase("plural") ) && (givenTense.equalsIgnoreCase("present")) ) {
				flexedLex = entry.get(4);
			}
			if( ( givenNumber.equalsIgnoreCase("singular") )  && (givenTense.equalsIgnoreCase("past") ) && (givenPerson.equalsIgnoreCase("first") ) )  {
				flexedLex = entry.get(7);
			}
			if( ( givenNumber.equalsIgnoreCase("singular") )  && (givenTense.equalsIgnoreCase("past") ) && (givenPerson.equalsIgnoreCase("second") ) ) {
				flexedLex = entry.get(8);
			}
			if( ( givenNumber.equalsIgnoreCase("singular") )  && (givenTense.equalsIgnoreCase("past") ) && (givenPerson.equalsIgnoreCase("third") ) )  {
				flexedLex = entry.get(9);
			}
			if((givenNumber.equalsIgnoreCase("plural") ) && (givenTense.equalsIgnoreCase("past")) ) {
				flexedLex = entry.get(10);
			}
		}
		return( flexedLex );
	}
}
