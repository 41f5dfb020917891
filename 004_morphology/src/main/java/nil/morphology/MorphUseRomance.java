/*
 * Generates inflected Romance-language word forms from a base form plus an array of feature
 * strings, with one method per word class. Language-specific choices are left to subclasses: the
 * default noun flexion, the verb conjugation class, irregular verbs, the suffix slots for formal
 * address, and which tenses count as infinitive, participle or gerund. Nouns and adjectives go
 * through a lexicon row that yields a stem and a flexion kind, and the kind selects a row of four
 * number/gender suffixes. Regular verbs combine the stem from stemVerb with a suffix from
 * verbSuffixTable, keyed by conjugation and tense, and past participles are then re-inflected as
 * adjectives. Pronouns are read from string-keyed maps using keys built by array2key, and every
 * list and map must be filled before a flex method runs, since no field is assigned in this class.
 */
package nil.morphology;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.morphology.exceptions.LexicalVSGivenGenderMismatchException;
import nil.morphology.exceptions.TenseConjugationPairNotKnownException;

public abstract class MorphUseRomance extends GenericMorphUse {

  // Key of this table is # singular/plural # person # possessed gender # possessed number.
  public HashMap<String, String> personalPronounGenitiveTable;


  // Key of this table is # demonstrative # singular/plural # masculine/femenine.
  public HashMap<String, String> demonstrativePronounTable;

  /**
   * Rows keyed by flexion kind; flexNouns and flexAdjectives read fields 1 to 4 as the suffixes
   * for singular masculine, plural masculine, singular femenine and plural femenine, where "*"
   * stands for no suffix.
   */
  protected List<List<String>> listOfNounSuffixes;


  /**
   * Lexicon rows for nouns, found by the full form; fields 1, 2 and 3 are read as the stem, the
   * expected gender and the flexion kind. stem() also reads this list, so adjectives missing from
   * their own list are stemmed with noun entries.
   */
  protected List<List<String>> listOfNounFlexions;


  /**
   * Same three-field row layout as listOfNounFlexions, read only by flexAdjectives.
   */
  protected List<List<String>> listOfAdjectiveFlexions;

  /**
   * Verbs found here skip the suffix table and are handed whole to flexIrregularVerb.
   */
  public List<List<String>> listOfVeryIrregularVerbs;






  /**
   * Returns the list object itself, so changes made through it are seen by stem and the flex
   * methods.
   */
  public List<List<String>> getListOfNounFlexions() {
	  return listOfNounFlexions;
  }







  //////////////////////
  ////////// predict_verb
  //////////////////////

  @Override
public String flexVerbs(String word, String[] characteristics) {
		String flexedLex = trimQuotes(word);
	    // Feature order is number, tense, person, existential, gender; existential reaches only
	    // flexIrregularVerb and gender only the participle step.
	    String givenNumber    = characteristics[0];
	    String givenTense     = characteristics[1];
	    String givenPerson    = characteristics[2];
	    String givenExistential    = characteristics[3];
	    String givenGender    = characteristics[4];

	    // An infinitive tense returns the word as given, with no suffix and no agreement.
	    if (!isInfinitive(givenTense)) {
		    if (appearsInList(flexedLex,listOfVeryIrregularVerbs)) {
		    	flexedLex = flexIrregularVerb( flexedLex, givenNumber, givenTense, givenPerson, givenExistential);
		     }
		    else {

			    // The suffix is chosen from the full infinitive, which identifyConjugationOfVerb
			    // receives, and only then is the infinitive ending replaced; e.g. "hablar" with
			    // suffix "amos" gives "habl" + "amos" = "hablamos". When the table lacks the
			    // conjugation/tense pair, the suffix returned is the verb's own ending, so the
			    // result equals the input.
			    String suffix = getAppropriateSuffix(flexedLex, givenNumber, givenPerson, givenTense);

			    flexedLex = stemVerb(flexedLex) + suffix;

			    }

		    // Past participles agree in number and gender like adjectives.
		    if (isPastParticiple(givenTense)) {
		    	// Irregular forms pass through here too; only number and gender are handed on, in
		    	// the order flexAdjectives reads them.
		    	String[] characteristicsParticiple = new String[2];
		    	characteristicsParticiple[0] = givenNumber;
		    	characteristicsParticiple[1] = givenGender;
		    	flexedLex = flexAdjectives(flexedLex,characteristicsParticiple);
			}

	        }

        return flexedLex;
	}

   /**
    * Inflects a noun like flexNouns, but with the suffix for each flexion kind written into the
    * code instead of read from listOfNounSuffixes, and with no gender check and no default kind.
    */
   public String flexNouns1(String word, String[] characteristics) {
	    String flexedLex = trimQuotes(word);
	    String givenProper    = characteristics[0];
	    String givenNumber    = characteristics[1];
	    String givenGender    = characteristics[2];

	    String initialLex = flexedLex;
	    String stemmedLex = stem(flexedLex);
	    String expectedGender = "";
	    // A word missing from listOfNounFlexions keeps the kind "unknownFlexion", which takes the
	    // o/os/a/as endings further down.
	    String kindOfFlexion ="unknownFlexion";  // ao, a, b, 0, c,

         List<String> entry = fetchEntryFromList(initialLex, listOfNounFlexions);
	     stemmedLex = initialLex;
	    if (entry != null) {

	    	stemmedLex = entry.get(1);
	    	expectedGender = entry.get(2);
	    	kindOfFlexion = entry.get(3);

	    	} else {
	    		stemmedLex = stem(initialLex);
	    	  }




	    // Proper nouns are never inflected.
	    if (givenProper.equalsIgnoreCase("yes")) {flexedLex = initialLex;}
	    else
	    	{
	    	// The kind tests compare against distinct names, so at most one block runs. A kind not
	    	// named here, or a number/gender pair that none of its lines covers, leaves the word
	    	// as given. E.g. kind "b" plural with stem "mont" gives "montes".
	    	if (kindOfFlexion.equalsIgnoreCase("0")) { flexedLex = initialLex; }

	    	if (kindOfFlexion.equalsIgnoreCase("a")) {
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "o";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "os";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "a";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "as";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("b")) {
	    		if (givenNumber.equalsIgnoreCase("singular")) flexedLex = stemmedLex + "e";
	    		if (givenNumber.equalsIgnoreCase("plural"))   flexedLex = stemmedLex + "es";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("c")) {
	    		// Singular keeps the full form; only the plural is built on the stem.
	    		if (givenNumber.equalsIgnoreCase("singular")) flexedLex = initialLex;
	    		if (givenNumber.equalsIgnoreCase("plural"))   flexedLex = stemmedLex + "es";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("ao")) {
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "o";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "os";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "o";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "os";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("fa")) {
	    		if (givenNumber.equalsIgnoreCase("singular")) flexedLex = stemmedLex + "án";
	    		if (givenNumber.equalsIgnoreCase("plural"))   flexedLex = stemmedLex + "anes";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("f")) {
	    		if (givenNumber.equalsIgnoreCase("singular")) flexedLex = stemmedLex + "ón";
	    		if (givenNumber.equalsIgnoreCase("plural"))   flexedLex = stemmedLex + "ones";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("g")) {
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "a";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "as";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "o";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "os";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("dependiente")) {
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "e";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "es";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "a";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "as";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("conductor")) {
	    		// For this kind the masculine singular is the bare stem.
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex;
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "es";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "a";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "as";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("motorista")) {   // Example is motorista ( "La chica es muy motorista" o equivalently, "El chico es muy motorista")
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "a";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "as";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))   flexedLex = stemmedLex + "a";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))   flexedLex = stemmedLex + "as";
	    	}

	       	if (kindOfFlexion.equalsIgnoreCase("arquitecto")) {   // Example is arquitecto).
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "o";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "os";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))   flexedLex = stemmedLex + "o";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))   flexedLex = stemmedLex + "os";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("avestruz")) {  // Las palabras terminadas en "z" al pasar a plural adoptan "ces" y pierden la "z" final
	    		// E.g. a lexicon stem "avestru" gives "avestruz" in the singular and "avestruces"
	    		// in the plural.
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "z";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "ces";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))   flexedLex = stemmedLex + "z";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))   flexedLex = stemmedLex + "ces";
	    	}

	    	if (kindOfFlexion.equalsIgnoreCase("unknownFlexion")) {
	    		if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "o";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = stemmedLex + "os";
	        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "a";
	        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  flexedLex = stemmedLex + "as";
	    	}

	    }
	    return flexedLex;
	  }




      /**
       * The returned kind is looked up in listOfNounSuffixes by flexNouns for any noun missing
       * from the lexicon, so it must name a row there.
       */
      public abstract String defaultFlexionToUseForNouns();


   @Override
   public String flexNouns(String word, String[] characteristics) {
	    String flexedLex = trimQuotes(word);
	    String givenProper    = characteristics[0];
	    String givenNumber    = characteristics[1];
	    String givenGender    = characteristics[2];

	    String initialLex = flexedLex;
	    String stemmedLex = stem(flexedLex);
	    String expectedGender = "masculine";  // The default value in case the noun is not in the lexicon is "masculine".
	    String kindOfFlexion ="unknownFlexion";  // ao, a, b, 0, c,

         List<String> entry = fetchEntryFromList(initialLex, listOfNounFlexions);
	     stemmedLex = initialLex;
	    if (entry != null) {

	    	stemmedLex = entry.get(1);
	    	expectedGender = entry.get(2);
	    	kindOfFlexion = entry.get(3);

	    	// A lexicon gender of "i" accepts any given gender; otherwise startsWith lets a short
	    	// code such as "m" match "masculine". A mismatch is thrown and caught on the spot, so
	    	// it only prints a warning and inflection continues with the given gender.
	    	if (!(expectedGender.equalsIgnoreCase("i")) && !(givenGender.startsWith(expectedGender))) {
	    		/* Handling exception */
	    		try {
            		throw new LexicalVSGivenGenderMismatchException();
            		} catch (LexicalVSGivenGenderMismatchException e) {
            			System.out.print("******   The gender given for the noun ");
            			System.out.print(word);
            			System.out.print(" is ");
            			System.out.println(givenGender);
            			System.out.print("******   which does not match the gender expected in the lexicon, which is ");
            			System.out.println(expectedGender);
            			e.printStackTrace();
                    }

            }

	    	} else {
	    		// Unknown nouns take stem()'s guess and the subclass's default flexion kind.
	    		stemmedLex = stem(initialLex);
	    		kindOfFlexion = defaultFlexionToUseForNouns();
	    	  }




	    if (givenProper.equalsIgnoreCase("yes")) {flexedLex = initialLex;}
	    else
	    	{
	    	// Every kind that can reach this point needs a row in listOfNounSuffixes, since the
	    	// row is used without a null check.
	    	List<String> suffixes = fetchEntryFromList( kindOfFlexion, listOfNounSuffixes);
	    	String suffixToUse = "";

        	// Only these four number/gender pairs pick a suffix; any other value leaves the suffix
        	// empty and returns the bare stem. E.g. stem "gat" with a row whose field 4 is "as"
        	// gives "gatas" for plural femenine.
        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  suffixToUse = suffixes.get(1);
        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  suffixToUse = suffixes.get(2);
        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  suffixToUse = suffixes.get(3);
        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  suffixToUse = suffixes.get(4);

        	if (suffixToUse.equalsIgnoreCase("*")) suffixToUse = "";  // That is, uninflected
      	    flexedLex = stemmedLex + suffixToUse;
    }
	    return flexedLex;
	  }


    @Override
    public String flexAdjectives(String word, String[] characteristics) {
	    String flexedLex = trimQuotes(word);
	    String givenNumber    = characteristics[0];
	    String givenGender    = characteristics[1];

	    String initialLex = flexedLex;
	    String stemmedLex = stem(flexedLex);
	    String expectedGender = "";
	    String kindOfFlexion ="unknownFlexion";  // ao, a, b, 0, c,

        // The adjective lexicon supplies the stem and kind, but the suffix row still comes from
        // listOfNounSuffixes. A miss keeps kind "unknownFlexion", so that list needs an
        // "unknownFlexion" row; there is no proper-noun step and no gender check here.
        List<String> entry = fetchEntryFromList(initialLex, listOfAdjectiveFlexions);
	     stemmedLex = initialLex;
	    if (entry != null) {

	    	stemmedLex = entry.get(1);
	    	expectedGender = entry.get(2);
	    	kindOfFlexion = entry.get(3);

	    	} else {
	    		// stem() consults listOfNounFlexions, not the adjective list, and then drops a
	    		// final o or a; e.g. "rojo" becomes "roj".
	    		stemmedLex = stem(initialLex);
	    	  }


	    List<String> suffixes = fetchEntryFromList(kindOfFlexion, listOfNounSuffixes);
	    String suffixToUse = "";

    	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine"))  suffixToUse = suffixes.get(1);
    	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  suffixToUse = suffixes.get(2);
    	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  suffixToUse = suffixes.get(3);
    	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  suffixToUse = suffixes.get(4);

    	if (suffixToUse.equalsIgnoreCase("*")) suffixToUse = "";  // That is, uninflected
  	    flexedLex = stemmedLex + suffixToUse;


	    return flexedLex;
	  }



	/**
	 * Aquí pasariamos las características de los números: cantidad, género en alemán por ejemplo.
	 *
	 */

	@Override
	public String flexNumerals(String word, String[] characteristics) {
		    String flexedLex = "algo";

		    String givenQuantity         = word;
		    String givenNumber      = characteristics[0];
		    String givenGender      = characteristics[1];

		    // The literal "none" yields an empty string; any other quantity is returned unchanged,
		    // whatever number and gender are given.
		    if (givenQuantity.equalsIgnoreCase("none")) {flexedLex = "";}
		    else
		    	{
		    	flexedLex = givenQuantity;

		    }
		    return flexedLex;
		  }



   @Override
   public String flexOrdinals(String word, String[] characteristics) {

	   String flexedLex = "algo";

	    String givenOrdinal  = word;
	    String givenNumber   = characteristics[0];
	    String givenGender   = characteristics[1];

	    // "none" yields an empty string; otherwise an ending is appended to the given ordinal
	    // stem. "primer" keeps its bare form in the singular masculine, while its plural masculine
	    // becomes "primeros" and its singular femenine "primera"; a stem such as "segund" gives
	    // "segundo". A number/gender pair outside the four returns the input as given.
	    if (givenOrdinal.equalsIgnoreCase("none")) {flexedLex = "";}
	    else
	    {
	    	flexedLex = givenOrdinal;
	    	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("masculine") && !givenOrdinal.equalsIgnoreCase("primer"))  {
	    		flexedLex = givenOrdinal + "o";
	    	}
        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("masculine"))  flexedLex = givenOrdinal + "os";
        	if (givenNumber.equalsIgnoreCase("singular") && givenGender.equalsIgnoreCase("femenine"))  flexedLex = givenOrdinal + "a";
        	if (givenNumber.equalsIgnoreCase("plural")   && givenGender.equalsIgnoreCase("femenine"))  flexedLex = givenOrdinal + "as";
	    }

		return flexedLex;
	  }


   @Override
   public String flexPronouns(String[] characteristics) {
	    // "algo" is returned for any pronoun type other than personal or demonstrative.
	    String flexedLex = "algo";


	    // Eight features are read in this order; each branch uses only some of them, and the field
	    // order in each key must match how the table keys were built.
	    String givenPronounType  = characteristics[0];
	    String givenNumber               = characteristics[1];
	    String givenGender               = characteristics[2];
	    String givenPerson               = characteristics[3];
	    String givenCase                  = characteristics[4];

	    String givenDemonstrative         = characteristics[5];

	    String givenPossessedNumber     = characteristics[6];
	    String givenPossessedGender     = characteristics[7];


   if (givenPronounType.equalsIgnoreCase("personal")) {
	   // Genitive keys leave out gender and case and use the possessed item's gender and number
	   // instead; a key absent from the table makes the result null.
	   if (givenCase.equalsIgnoreCase("genitive")) {
		   String[] charPersonal = new String[4];
		    charPersonal[0] = givenNumber;
		    charPersonal[1] = givenPerson;
		    charPersonal[2] = givenPossessedGender;
		    charPersonal[3] = givenPossessedNumber;
		    String key = array2key(charPersonal);
			flexedLex = personalPronounGenitiveTable.get(key);
		}

	   else {


		   // Non-genitive personal pronouns key on number, gender, person and case and are read
		   // from personalPronounTable rather than the genitive map.
		   String[] charPersonal = new String[4];
		    charPersonal[0] = givenNumber;
		    charPersonal[1] = givenGender;
		    charPersonal[2] = givenPerson;
		    charPersonal[3] = givenCase;

		    String key = array2key(charPersonal);
			flexedLex = personalPronounTable.get(key);
	 }
   }

   if (givenPronounType.equalsIgnoreCase("demonstrative")) {
	   String[] charDemonstrative = new String[3];
	   charDemonstrative[0] = givenDemonstrative;
	   charDemonstrative[1] = givenNumber;
	   charDemonstrative[2] = givenGender;

	    // Key order is demonstrative, number, gender, matching the field comment on
	    // demonstrativePronounTable.
	    String key = array2key(charDemonstrative);
		flexedLex = demonstrativePronounTable.get(key);
   }
     return flexedLex;
   }



   /* A function that returns an appropriate stem given a full form. */

   public String stem(String initialLex) {

       // Lexicon stems come first. Otherwise a final o or a is dropped and anything else,
       // including a final e, is kept: "gato" gives "gat", "casa" gives "cas", and "madre" and
       // "luz" stay whole.
       List<String> entry = fetchEntryFromList(initialLex, listOfNounFlexions);
        String stemmedLex = initialLex;
       if (entry != null) {
 	    	stemmedLex = entry.get(1);
 	    	}
       else {
  	       if (initialLex.endsWith("o") ) stemmedLex = initialLex.substring(0,initialLex.length()-1);
           if (initialLex.endsWith("a") ) stemmedLex = initialLex.substring(0,initialLex.length()-1);
           if (initialLex.endsWith("e") ) stemmedLex = initialLex;
       }
       return stemmedLex;
      }



   /**
    * The result becomes the first half of the conjugation/tense key in verbSuffixTable.
    */
   public abstract int identifyConjugationOfVerb(String verb);

   /**
    * Receives the whole verb and every feature except gender; participle agreement is applied
    * afterwards by flexVerbs.
    */
   public abstract String flexIrregularVerb(String verb, String number,
			String tense,String person,String existential);





   public String stemVerb(String verb) {

	   // Only -ar, -er and -ir endings are stripped, and any other verb yields an empty stem, not
	   // the verb itself; e.g. "vivir" gives "viv".
	   String stemmedLex = "";
       if (verb.endsWith("ar") ) stemmedLex = verb.substring(0,verb.length()-2);
       if (verb.endsWith("er") ) stemmedLex = verb.substring(0,verb.length()-2);
       if (verb.endsWith("ir") ) stemmedLex = verb.substring(0,verb.length()-2);


      return stemmedLex;
}




	public HashMap<String, String> loadVerbSuffixTable(String fileName) {

		  HashMap<String, String> table = new HashMap<String, String>();

		  // Every line read through loadTable needs at least three whitespace-separated tokens.
		  List<String> lines = loadTable(fileName);

		  for (String line : lines) {
			  // The first two tokens, joined by "/", form the key (conjugation then tense), and
			  // the remaining tokens, each passed through convertPlaceHolder, are joined with
			  // single spaces as the value. A line "1 present o as a amos ais an" maps "1/present"
			  // to "o as a amos ais an" if convertPlaceHolder leaves those tokens as they are. A
			  // repeated key keeps the last line.
			  StringTokenizer st = new StringTokenizer(line);
			  int size = st.countTokens();
			  StringBuffer key = new StringBuffer();
			  key.append(convertPlaceHolder(st.nextToken()));
			  key.append("/");
			  key.append(convertPlaceHolder(st.nextToken()));
			  StringBuffer stringOfSuffixes = new StringBuffer();
			  // The loop stops one token early so that the last suffix is appended without a
			  // trailing space; a line of only two tokens makes the final nextToken throw
			  // NoSuchElementException.
			  for (int n = 2; n < size-1 ; n++) {
				  stringOfSuffixes.append(convertPlaceHolder(st.nextToken()));
				  stringOfSuffixes.append(" ");
			  }
			  stringOfSuffixes.append(convertPlaceHolder(st.nextToken()));
			  table.put(key.toString(),stringOfSuffixes.toString());
		  }

		  return table;
		  }


		public String getAppropriateSuffix(String verb, String number, String person, String tense) {

			  int conjugacion = 1;
			  String suffix = "";

			  conjugacion = identifyConjugationOfVerb(verb);

			  /* key is conjugation/tense */

		  String stringOfSuffixesForTense = verbSuffixTable.get(conjugacion + "/" + tense);
          // verbSuffixTable must use the key format that loadVerbSuffixTable builds. The exception
          // is thrown and caught here only to print a diagnostic, never to propagate.
          if( stringOfSuffixesForTense == null) {
	    		/* La combinación conjugación + tiempo que se ha identificado no existe. */
	    		try {
	        	    throw new TenseConjugationPairNotKnownException();
	        	 } catch (TenseConjugationPairNotKnownException e) {
	    	     		System.out.println("*******   Identified conjugation/tense pair for this verb can not be identified as valid!  *******");
	    		    	e.printStackTrace();
	    		    	System.out.print("*******   Problematic conjugation/tense pair is: ");
	    		    	System.out.print(conjugacion + "/" + tense);
			    	    System.out.println("                                   *******");
	    		        e.printStackTrace();
	    	    }
	    		// The verb's own ending is returned so that flexVerbs, which appends it to
	    		// stemVerb's result, rebuilds the input: "hablar" gives "ar", and "habl" + "ar" is
	    		// "hablar". A verb with no -ar/-er/-ir ending comes back whole, since its stem is
	    		// empty.
	    		return verb.substring(stemVerb(verb).length());  // no suffix is known: the verb is left as it is
	    	}

		  List<String> listOfSuffixes = convertStringOfSuffixesToList(stringOfSuffixesForTense);

			  // Participles and gerunds take the first suffix of the row, whatever the person and
			  // number.
			  if (isPastParticiple(tense) ||
			      isGerund(tense)) {
				  suffix = listOfSuffixes.get(0);
			     }
			  else
			  {

				  suffix = assignSuffixes(person, number,listOfSuffixes);

		         }


			  return suffix;
			  }


		 /**
		  * Splits on whitespace; an empty string gives an empty list.
		  */
		 public List<String> convertStringOfSuffixesToList(String stringOfSuffixes) {
			 List<String> list = new LinkedList<String>();
			 StringTokenizer st = new StringTokenizer(stringOfSuffixes);
			 while (st.hasMoreTokens()) list.add(st.nextToken());
			 return list;
		 }


/**
 * Slots 0 to 5 are first, second and third singular, then first, second and third plural; e.g.
 * person "third" with number "plural" returns slot 5. The formal second person takes the slot the
 * subclass names. Any other person/number pair leaves the suffix empty, and the row must hold
 * every slot these tests can reach.
 */
protected String assignSuffixes(String person, String number,List<String> listOfSuffixes) {
	 String suffix = "";

	  if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("singular")) {
		  suffix = listOfSuffixes.get(0);
	     }
	  if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("singular")) {
		  suffix = listOfSuffixes.get(1);
	     }
	  if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("singular")) {
		  suffix = listOfSuffixes.get(2);
	     }
	  if (person.equalsIgnoreCase("first") && number.equalsIgnoreCase("plural")) {
		  suffix = listOfSuffixes.get(3);
	     }
	  if (person.equalsIgnoreCase("second") && number.equalsIgnoreCase("plural")) {
		  suffix = listOfSuffixes.get(4);
	     }
	  if (person.equalsIgnoreCase("third") && number.equalsIgnoreCase("plural")) {
		  suffix = listOfSuffixes.get(5);
	     }

	  if (person.equalsIgnoreCase("secondformal") && number.equalsIgnoreCase("singular")) {
		  suffix = listOfSuffixes.get(whichFormToUseForSecondFormalSingular());
	     }
	  if (person.equalsIgnoreCase("secondformal")  && number.equalsIgnoreCase("plural")) {
		  suffix = listOfSuffixes.get(whichFormToUseForSecondFormalPlural());
	     }

	  // In Spanish, "usted" (=secondformal singular) takes the same verb suffix as "ella"/"él" (=third singular).
	  // In Spanish, "ustedes" (=secondformal plural) takes the same verb suffix as "ellos"/"ellas" ( =third plural).


	  return suffix;
}


 /**
  * Each returns an index into the six-slot suffix list used by assignSuffixes; the note there ties
  * Spanish to the third-person slots 2 and 5.
  */
 public abstract int whichFormToUseForSecondFormalSingular();
 public abstract int whichFormToUseForSecondFormalPlural();




/**
 * These tense predicates drive flexVerbs and getAppropriateSuffix: an infinitive skips all
 * inflection, participles and gerunds take the first suffix, and participles also get adjective
 * agreement.
 */
protected abstract boolean isInfinitive(String tense);
protected abstract boolean isPastParticiple(String tense);
protected abstract boolean isGerund(String tense);

}
