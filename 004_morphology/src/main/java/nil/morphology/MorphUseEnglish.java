/*
 * Produces English word forms from resource tables that the constructor loads from the classpath:
 * slash-keyed lookup tables for determiners, pronouns, demonstratives, possessives and suffixes,
 * plus two lists of irregular verb paradigms whose first token is the infinitive. Verbs are
 * checked against the very irregular list first and then the irregular list; any other verb gets a
 * spelling-adjusted stem plus a suffix keyed by all its characteristics. Nouns get a stem plus a
 * table suffix, and pronouns are looked up by a rebuilt key. Adjectives, numerals and ordinals
 * come back unchanged.
 */
package nil.morphology;

import java.util.List;

public class MorphUseEnglish extends GenericMorphUse {

	
	/**
	 * Each inner list is one line of irregularVerbs1.txt split on spaces and tabs;
	 * flexIrregularVerb reads index 0 as the infinitive, 1 as the past, 2 as the past participle,
	 * 3 as the third person singular present and 4 as the gerund.
	 */
	private List<List<String>> listOfIrregularVerbs;
	/**
	 * These paradigms are wider than the list above: index 0 is the infinitive, 1 to 3 the present
	 * singular by person, 4 the present plural, 5 the past participle, 6 the gerund, 7 to 9 the
	 * past singular by person and 10 the past plural.
	 */
	private List<List<String>> listOfVeryIrregularVerbs;
	
	
	
	
	/**
	 * Every flex method reads these fields, so each table and list must be loaded here before any
	 * flexing; the lists keep lines in file order, with blank lines and lines starting with a
	 * semicolon dropped.
	 */
	public MorphUseEnglish(){
		determinerTable = loadGenericTable("resources/English/determiners.txt");
		
		personalPronounTable = loadGenericTable("resources/English/personalPronouns.txt");
		demonstrativeTable = loadGenericTable("resources/English/demonstratives.txt");
		possessiveAdjectiveTable = loadGenericTable("resources/English/possessiveAdjectives.txt");
		
		nounSuffixTable = loadGenericTable("resources/English/nounSuffixes.txt");
		verbSuffixTable = loadGenericTable("resources/English/verbSuffixes.txt");
		

		listOfIrregularVerbs = loadIrregular("resources/English/irregularVerbs1.txt");
		listOfVeryIrregularVerbs = loadIrregular("resources/English/veryIrregularVerbs0.txt");

	}
	
	
	
	
	
	
	@Override
	public String flexVerbs(String word, String[] characteristics) {
		
		// Surrounding double quotes are stripped before any lookup, so the irregular lists are
		// matched against the bare word.
		String flexedLex = trimQuotes(word);
		// The characteristics must hold number, tense and person in that order; for example, walk
		// with {"singular", "present", "third"} falls through to the regular branch and looks up
		// the key singular/present/third.
		String givenNumber = characteristics[0];
		String givenTense = characteristics[1];
		String givenPerson = characteristics[2];
		// The very irregular list is checked first, so a verb listed in both files is flexed from
		// its wider paradigm; both checks compare the infinitive while ignoring case.
		if (appearsInList(flexedLex, listOfVeryIrregularVerbs)){
			flexedLex = this.flexVeryIrregularVerb (flexedLex, givenNumber, givenTense, givenPerson);
		}
		
		else if (appearsInList(flexedLex, listOfIrregularVerbs)){
			// The arguments are reordered here to match flexIrregularVerb, which takes person
			// before number and tense.
			flexedLex = this.flexIrregularVerb (flexedLex, givenPerson, givenNumber, givenTense);
		}
		else{
			
			// The stem uses only tense, number and person, while the suffix key joins every
			// characteristic with slashes, turning any "-" except the last into an empty segment.
			String stemmedLex = stemVerb(flexedLex, givenTense, givenNumber, givenPerson);
			String key = array2key(characteristics);
			flexedLex = stemmedLex+ verbSuffixTable.getOrDefault(key, "");  // a tense with no suffix leaves the verb as it is
		}
		

		return flexedLex;
	}

	
	
	
	/**
	 * Each rule tests the original lex, so when more than one matches, the last assignment wins;
	 * the letter classes cover lowercase letters only, while the tense and person checks ignore
	 * case.
	 */
	public String stemVerb (String lex, String tense, String number, String person){
		
		String stemmedLex = lex;

		if ((tense.equalsIgnoreCase("present")) && (number.equalsIgnoreCase("singular")) && (person.equalsIgnoreCase("third"))){
			// In the third person singular present, pass becomes passe, and a consonant before a
			// final y turns the y into ie, so carry becomes carrie; play keeps its y because a
			// vowel comes before it.
			if (lex.endsWith("ss")){
				stemmedLex = lex+"e";
			}
			if(lex.matches(".*[^aeiou]y"))
			{
				stemmedLex = lex.substring(0, lex.length()-1)+ "ie";
				}
			}
		
	
			// In the past and past participle, a consonant, vowel, p ending doubles the p (stop
			// becomes stopp), a final e is dropped (love becomes lov), and consonant plus y
			// becomes i (carry becomes carri).
			if (((tense.equalsIgnoreCase("past"))||(tense.equalsIgnoreCase("pastParticiple")))){
					if (lex.matches(".*[^aeiou][aeiou]p")){
						stemmedLex = lex+"p";
					}	
					if (lex.endsWith("e")){
						stemmedLex = lex.substring(0, lex.length()-1);
					}
				
					if(lex.matches(".*[^aeiou]y"))
					{
						stemmedLex = lex.substring(0, lex.length()-1)+ "i";
					
							}
		
				
			}
		return stemmedLex;

			
		}

	/*********Nouns*********/
	@Override
	
	public String flexNouns (String word, String[] characteristics) {
		// Only the number in characteristics[0] shapes the stem, but the whole array forms the
		// suffix key; for example, an array holding only plural gives the key plural.
		String flexedLex = trimQuotes(word);
		String givenNumber = characteristics[0];
		String stemmedLex = stem(flexedLex, givenNumber);
		String key = array2key(characteristics);
		flexedLex = stemmedLex+ nounSuffixTable.get(key);
		return flexedLex;
	}
	
	

	/**
	 * Only a plural whose word ends in s changes, so bus becomes buse before the noun suffix is
	 * appended.
	 */
	public String stem (String initialLex, String givenNumber){
		if (givenNumber.equalsIgnoreCase("plural")){
			if (initialLex.endsWith("s")){
				initialLex = initialLex+"e";
			}
		}
		return initialLex;
	}
	

	/*******Adjectives*********/
	
	@Override
	public String flexAdjectives(String word, String[] characteristics) {
		// Adjectives are returned as given, like numerals and ordinals below, with any quotes
		// still in place.
		return word;
		
	}
	/**********Numerals**************/
	@Override
	public String flexNumerals(String word, String[] characteristics) {
	
		return word;
	}

	
	/********Ordinals****************/
	@Override
	public String flexOrdinals(String word, String[] characteristics) {
		return word;
	}
	


	/*********Pronouns*******************/
	@Override
	public String flexPronouns(String[] characteristics) {
		// This value is returned unchanged when the pronoun type is neither personal nor
		// demonstrative. The array needs at least six entries, in the order type, number, gender,
		// person, case, demonstrative.
		String flexedLex = "algo";

		String givenPronounType = characteristics[0];
		String givenNumber= characteristics[1];
		String givenGender = characteristics[2];
		String givenPerson = characteristics[3];
		String givenCase = characteristics[4];
		String givenDemonstrative = characteristics[5];
		
		if (givenPronounType.equalsIgnoreCase("personal")){
			// Personal pronouns are keyed by number/gender/person/case, so the type and
			// demonstrative entries are left out of the key.
			String[] charPersonal = new String[4];
			
			charPersonal[0] = givenNumber;
			charPersonal[1] = givenGender;
			charPersonal[2] = givenPerson;
			charPersonal[3] = givenCase;
			
			String key = array2key(charPersonal);
			flexedLex = personalPronounTable.get(key);
			
		}
		if (givenPronounType.equalsIgnoreCase("demonstrative")){
			// Demonstratives use a two-part key, demonstrative then number, which is the reverse
			// of the order those values hold in the input array.
			String[] charDemonstrative = new String[2];
			
			charDemonstrative[0] = givenDemonstrative;
			charDemonstrative[1] = givenNumber;
			

			String key = array2key(charDemonstrative);
			flexedLex = demonstrativeTable.get(key);
		}
		return flexedLex;
	}
	
	
	/**
	 * The placeholder in angle brackets is returned when the verb is not listed or the tense
	 * matches none of the names below. In the present tense, only third person singular reads
	 * entry 3; every other person and number reads entry 0.
	 */
	public String flexIrregularVerb(String verbStem, String person, String number, String tense){
		String flexedVersion = "<could not flex irregular verb>";
		List<String> entry = fetchEntryFromList(verbStem, listOfIrregularVerbs);
		
		if (entry!=null){
			if (tense.equalsIgnoreCase("infinitive")||tense.equalsIgnoreCase("imperative")){
				flexedVersion = entry.get(0);
			}	
				if (tense.equalsIgnoreCase("past")){
					flexedVersion = entry.get(1);
				}	
				if (tense.equalsIgnoreCase("pastParticiple")){
					flexedVersion = entry.get(2);
				}
				
				if (tense.equalsIgnoreCase("present")){
					flexedVersion = entry.get(0);	
					if ((person.equalsIgnoreCase("third"))&&(number.equalsIgnoreCase("singular"))){
						flexedVersion = entry.get(3);
					}
			}
				
			if (tense.equalsIgnoreCase("gerund")){
				flexedVersion = entry.get(4);
			}

		}
		return flexedVersion;
			
	}
		
		
	
	/**
	 * For the infinitive and imperative, verbStem is returned as given rather than entry 0, so the
	 * caller's casing is kept. Any other combination of tense, number and person that is not
	 * matched below keeps the placeholder.
	 */
	public String flexVeryIrregularVerb(String verbStem, String givenNumber, String givenTense, String givenPerson){
		String flexedLex = "<could not flex irregular verb>";
		List<String> entry = fetchEntryFromList(verbStem, listOfVeryIrregularVerbs);

		if (entry != null){
			if (givenTense.equalsIgnoreCase("infinitive")||givenTense.equalsIgnoreCase("imperative")){
				flexedLex = verbStem;
			}
			if (givenTense.equalsIgnoreCase("pastParticiple")){
				flexedLex = entry.get(5);
			}
			if (givenTense.equalsIgnoreCase("gerund")){
				flexedLex = entry.get(6);
			}
		
			if (entry != null){
				// The present singular reads entries 1 to 3 by person, and the present plural
				// reads entry 4 whatever the person.
				if ((givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("present"))&&(givenPerson.equalsIgnoreCase("first"))){
						flexedLex = entry.get(1);
				}
							
				if ((givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("present"))&&(givenPerson.equalsIgnoreCase("second"))){
					flexedLex = entry.get(2);
			}
			
				if ((givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("present"))&&(givenPerson.equalsIgnoreCase("third"))){
					flexedLex = entry.get(3);
			}
			
				if ((givenNumber.equalsIgnoreCase("plural"))&&(givenTense.equalsIgnoreCase("present"))){
				flexedLex = entry.get(4);
			}
					
				// The past singular reads entries 7 to 9 by person, and the past plural reads
				// entry 10 whatever the person.
				if ((givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("past"))&&(givenPerson.equalsIgnoreCase("first"))){
					flexedLex = entry.get(7);
			}
			
				
				
				if ((givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("past"))&&(givenPerson.equalsIgnoreCase("second"))){
					flexedLex = entry.get(8);
			}	
			
				if ((givenNumber.equalsIgnoreCase("singular"))&&(givenTense.equalsIgnoreCase("past"))&&(givenPerson.equalsIgnoreCase("third"))){
					flexedLex = entry.get(9);
			}
				
				if ((givenNumber.equalsIgnoreCase("plural"))&&(givenTense.equalsIgnoreCase("past"))){
					flexedLex = entry.get(10);
			}
			
			
		}
		
	}
	return flexedLex;
	
	
	}
}
