package nil.morphology.old;

import java.util.List;

/*
 * A class to flex nouns and adjectives according to the rules of Spanish 
 * morphology. 
 */

public class MorphUseSpanishComplex extends MorphUseSpanish1 {

	private List<List<String>> listOfNounFlexions;
	private List<List<String>> listOfAdjectiveFlexions;

	@Override
	public void setListOfNounFlexions(String fileName){
		// First simple nouns
		this.listOfNounFlexions = loadIrregular(fileName);
		// And then adjectives
		String nameOfAdjectivesFile = fileName.substring(0,fileName.length()-4) + "2.txt";
		// The adjective file name drops the last four characters and appends "2.txt", so
		// "nouns.txt" becomes "nouns2.txt". A name shorter than four characters throws
		// StringIndexOutOfBoundsException.
		this.listOfAdjectiveFlexions = loadIrregular(nameOfAdjectivesFile);
	}

	@Override
	public String stem(String initialLex){

		List<String> listItem = fetchEntryFromList(initialLex, listOfNounFlexions);
		String stemmedLex = initialLex;
		// A listed word takes its stem from column 1 of its entry. Otherwise at most one final o
		// or a is dropped; a word ending in e or any other letter keeps its full form, and an
		// empty word stays empty.
		if(listItem != null){
			// Store it in temporary variable
			stemmedLex = listItem.get(1);
		} else {
			// The word isn't on our list: strip a final o or a
			if(initialLex.endsWith("o")){ stemmedLex = initialLex.substring(0, initialLex.length()-1); } // lobo, lob
			if(initialLex.endsWith("a")){ stemmedLex = initialLex.substring(0, initialLex.length()-1); } // casa, cas
			if(initialLex.endsWith("e")){ stemmedLex = initialLex; } // words ending in e keep their form
		}
		return stemmedLex;
	}

	/*
	 * Nouns and Adjectives
	 */

	@Override
	public String flexNouns(String word, String[] characteristics){
		// Decompose characteristics
		String flexedLex = this.trimQuotes(word);
		// characteristics must hold at least three entries, in the order proper-noun flag, number,
		// gender. A shorter array throws ArrayIndexOutOfBoundsException.
		String givenProper = characteristics[0];
		String givenNumber = characteristics[1];
		String givenGender = characteristics[2];

		// Lemmatize word
		String initialLex = flexedLex;
		String stemmedLex = stem(flexedLex);
		String expectedGender = "";
		// list styles of flexions, default flexion
		String kindOfFlexion = "unknownFlexion";

		// First see if this word is already in listOfNounFlexions and use where appropriate
		List<String> listItem = fetchEntryFromList(initialLex, listOfNounFlexions);
		stemmedLex = initialLex;

		// Entries need at least four columns: 1 is the stem, 2 the gender and 3 the kind of
		// flexion. A listed kind that matches none of the tests below leaves the trimmed input
		// unchanged.
		if(listItem != null){
			// Store it in temporary variable
			stemmedLex = listItem.get(1);
			expectedGender = listItem.get(2);
			kindOfFlexion = listItem.get(3);
		} else {
			// Remove all of the Spanish suffixes that we can
			stemmedLex = stem(initialLex);
			// stem() keeps a final e, so it is dropped here and the word is treated as kind b. For
			// example, "estudiante" gives the stem "estudiant" and the plural "estudiantes".
			if(initialLex.endsWith("e")){ stemmedLex = initialLex.substring(0, initialLex.length()-1); kindOfFlexion = "b"; } // e => es, same for both genders
		}

		// A proper noun is returned as given with quotes trimmed, whatever its number, gender or
		// kind of flexion.
		if(givenProper.equalsIgnoreCase("yes")){
			// Don't flex it if it is a proper noun
			flexedLex = initialLex;
		} else {

			// Separate tests for each style of flexion are relevant
			if(kindOfFlexion.equalsIgnoreCase("0")){ // Same word for male/female & singular/plural
				// So don't do anything
				flexedLex = initialLex;
			}

			if(kindOfFlexion.equalsIgnoreCase("a")){ // male => female: o => a

				// Gender must read "masculine" or "femenine" in any case. Any other value matches
				// no branch here, and the word is returned as given with its quotes trimmed.
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "o"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "os"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "a"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "as"; 
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("b")){ // male = female
				if(givenNumber.equalsIgnoreCase("singular")){
					flexedLex = stemmedLex + "e";
				}
				if(givenNumber.equalsIgnoreCase("plural")){
					flexedLex = stemmedLex + "es";
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("c")){ 
				// singular keeps the word, plural adds es
				if(givenNumber.equalsIgnoreCase("singular")){
					// The singular is the input word itself, not the stem, so the listed stem need
					// not match the singular form.
					flexedLex = initialLex;
				}
				if(givenNumber.equalsIgnoreCase("plural")){
					flexedLex = stemmedLex + "es";
				}
			}
			if(kindOfFlexion.equalsIgnoreCase("ao")){ // o => os for both genders

				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "o"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "os"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "o"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "os"; 
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("fa")){ // án => anes for singular=>plural
				if(givenNumber.equalsIgnoreCase("singular")){
					// The singular takes the accented ending and the plural the unaccented one, so
					// a stem "capit" gives "capitán" and "capitanes".
					flexedLex = stemmedLex + "án";
				}
				if(givenNumber.equalsIgnoreCase("plural")){
					flexedLex = stemmedLex + "anes";
				}
			}
			if(kindOfFlexion.equalsIgnoreCase("f")){ // ón => ones for singular=>plural
				if(givenNumber.equalsIgnoreCase("singular")){
					flexedLex = stemmedLex + "ón";
				}
				if(givenNumber.equalsIgnoreCase("plural")){
					flexedLex = stemmedLex + "ones";
				}
			}
			if(kindOfFlexion.equalsIgnoreCase("g")){ // masculine takes a/as, femenine takes o/os

				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "a"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "as"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "o";
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "os";
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("dependiente")){ // masculine e/es, femenine a/as

				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "e"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "es"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "a";
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "as"; 
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("conductor")){
				// masculine keeps the stem, femenine adds a

				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					// Masculine singular is the bare stem, so the listed stem must be the full
					// masculine word.
					flexedLex = stemmedLex; // ie. conductor
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "es"; // ie. conductores
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "a"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "as"; 
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("motorista")){
				// motorista => motoristas for masculine & femenine for singular => plural

				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "a"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "as"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "a"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "as"; 
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("arquitecto")){
				// arquitecto => arquitectos for masculine & femenine for singular => plural

				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "o"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "os"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "o"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "os";
				}
			}

			if(kindOfFlexion.equalsIgnoreCase("avestruz")){ // z => ces for both genders
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "z"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "ces"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "z"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "ces"; 
				}
			}

			// if the word doesn't appear on any list just assume no irregularity.
			// The following are typical nouns which can use default rules.
			if(kindOfFlexion.equalsIgnoreCase("unknownFlexion")){ 
				// Standard rules for flexing that follows:
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
					// Reached for unlisted words not ending in e. For example, "casa" has stem
					// "cas" and gives "caso", "casos", "casa" and "casas".
					flexedLex = stemmedLex + "o"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
					flexedLex = stemmedLex + "os"; 
				}
				if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "a"; 
				}
				if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
					flexedLex = stemmedLex + "as"; 
				}
			}

		} // flexes nouns.

		return flexedLex;
	} // flexNoun

	@Override
	public String flexAdjectives(String word, String[] characteristics){
		// Decompose characteristics
		String flexedLex = this.trimQuotes(word);
		// Adjective characteristics have no proper-noun flag, so number comes first and then
		// gender.
		String givenNumber = characteristics[0];
		String givenGender = characteristics[1];

		// Lemmatize word
		String initialLex = flexedLex;
		String stemmedLex = stem(initialLex);
		String expectedGender = "";
		// list styles of flexions, default flexion
		String kindOfFlexion = "unknownFlexion";

		// First see if this word is already in listOfAdjectiveFlexions and use where appropriate
		List<String> listItem = fetchEntryFromList(initialLex, listOfAdjectiveFlexions);
		stemmedLex = initialLex;

		// A listed adjective takes its stem and kind from its entry. Otherwise the stem comes from
		// stem(), which searches the noun list, not the adjective list.
		if(listItem != null){
			// Store it in temporary variable
			stemmedLex = listItem.get(1);
			expectedGender = listItem.get(2);
			kindOfFlexion = listItem.get(3);
		} else {
			// Remove all of the Spanish suffixes that we can
			stemmedLex = stem(initialLex);
			if(initialLex.endsWith("e")){ stemmedLex = initialLex.substring(0, initialLex.length()-1); kindOfFlexion = "b"; } // e => es, same for both genders
		}

		// Only kinds b and unknownFlexion are flexed for adjectives. A listed adjective of any
		// other kind is returned as given, quotes trimmed.
		if(kindOfFlexion.equalsIgnoreCase("b")){ // male = female
			if(givenNumber.equalsIgnoreCase("singular")){
				flexedLex = stemmedLex + "e";
			}
			if(givenNumber.equalsIgnoreCase("plural")){
				flexedLex = stemmedLex + "es";
			}
		}

		if(kindOfFlexion.equalsIgnoreCase("unknownFlexion")){ 
			// Standard rules for flexing that follows:
			if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine")){
				flexedLex = stemmedLex + "o"; 
			}
			if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("masculine")){
				flexedLex = stemmedLex + "os"; 
			}
			if(givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine")){
				flexedLex = stemmedLex + "a"; 
			}
			if(givenNumber.equalsIgnoreCase("plural") && givenGender.equalsIgnoreCase("femenine")){
				flexedLex = stemmedLex + "as"; 
			}
		}

		return flexedLex;
	}
}
