package nil.generator.surreal.morphologies.old;

import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;

/**
 * This class realizes the morphological module of more complex Spanish.
 *
 * Flexion behaviour depends on the flexion value in listOfNounFlexions, the gender and the number
 *
 *value 0: unchanged
 *value a: gender (-o, -a) and number (-s)
 *value b: number only (-e, -es)
 *value c: number only (unchanged, -es)
 *value ao: -o for both genders, number (-s)
 *value fa: number only (-án, -anes)
 *value f: number only (-ón, -ones)
 *value g: reversed gender (masc -a, fem -o), number (-s)
 *value dependiente: gender (-e, -a) and number (-s)
 *value conductor: gender (none, -a) and number (-es, -s)
 *value motorista: -a for both genders, number (-s)
 *value arquitecto: -o for both genders, number (-s)
 *value avestruz: -z for both genders, plural -ces
 *
 */

public class MorphologySpanishComplex
    extends MorphologySpanish1
{
    /**
     * Filled by setListOfNounFlexions; null until it has run.
     */
    private List listOfNounFlexions;
    private List listOfAdjectiveFlexions;


    /**
     * Loads the irregular noun flexions from the given file, and the irregular
     * adjective flexions from the file with the same name ending in "2.txt".
     * @param fileName the name of the file where the irregular noun flexions are.
     */
    //////////////////
    @Override
    public void setListOfNounFlexions(String fileName)
    //////////////////
    {
        // The noun file is loaded first, and its name also fixes the adjective file.
        this.listOfNounFlexions = loadIrregular(fileName);

        // The noun file name must end in a four-character extension, which is cut off before
        // "2.txt" is appended, so "nouns.txt" gives "nouns2.txt". A name shorter than four
        // characters makes substring throw.
        String nameOfAdjectivesFile =
            fileName.substring(0,fileName.length()-4) + "2.txt";

        this.listOfAdjectiveFlexions = loadIrregular(nameOfAdjectivesFile);
    }

    /**
   * Stems the received lexical item (erases some flexed morphemes of it).
   * In a complex morphology, this method does the following:
   *  First, search the received lexical item in the list of irregular entries.
   *  If it is found, the corresponding stem is returned, else,
   *   a final 'o' or 'a' is removed; items ending in 'e' are kept unchanged.
   *
   * @param initialLex the item of vocabulary which is to be stemmed.
   * @return the stemmed lexical item.
   */
    //////////////////
    @Override
    public String stem(String initialLex)
    //////////////////
    {
        // Only the noun list is searched here, even when called from flexAdjectives. An adjective
        // missing from the adjective list is therefore stemmed by a matching noun entry if there
        // is one.
        List entry=null;
        String stemmedLex=initialLex;

        // search received lexical item in the list of irregular entries
        entry = fetchEntryFromList(initialLex,this.listOfNounFlexions);


        // Listed items take the stem from index 1 of their entry, and no suffix is removed from
        // them.
        if( entry!=null )  // if   the entry is found,
            stemmedLex = (String)entry.get(1); //return corr.  stem
        else {

            // These are independent ifs, but a word ends in only one letter, so at most one
            // applies. "gato" and "gata" both give "gat".
            if (initialLex.endsWith("o"))
                stemmedLex = initialLex.substring(0,initialLex.length()-1);


            if (initialLex.endsWith("a"))
                stemmedLex = initialLex.substring(0,initialLex.length()-1);

            if (initialLex.endsWith("e"))
                stemmedLex = initialLex;


        }

        // An empty word, or an unlisted word not ending in 'o' or 'a', comes back unchanged.
        return stemmedLex;
    }


    //////////////////
    @Override
    public FD flexNouns(FD data)
    //////////////////
    {
        // Replaces lex with the form fitting the FD's proper, number and gender values. The
        // irregular noun list is used when it has the word, and the o/a default otherwise.
        List entry;
        FD nounFlexed=null;   // FD that is returned

        // values for the FD attributes
        String thisProper="";
        String thisNumber="";
        String thisGender="";
        // Stays "algo" when no rule fires: a kind of flexion with no block below, an unmatched
        // number or gender, or no lex attribute at all.
        String finalFlexedLexicalItem="algo";
        String initialLexicalItem="algo";
        String stemmedLex="algo"; // without the flexion morphemes

        String sourceGender="";

        String kindOfFlexion = "unknownFlexion";


/** get the values from the FD */
        if(data.haveAttribute("proper"))
            thisProper = ((AtomFD) data.getValueFor("proper")).getValue();

        // If absent, number stays empty, and every rule below except kind "0" and proper nouns
        // fails to match.
        if(data.haveAttribute("number"))
            thisNumber = ((AtomFD) data.getValueFor("number")).getValue();

        if(data.haveAttribute("gender"))
            thisGender = ((AtomFD) data.getValueFor("gender")).getValue();

        if(data.haveAttribute("lex")) {

            initialLexicalItem = ((AtomFD) data.getValueFor("lex")).getValue();

            entry =
                this.fetchEntryFromList(initialLexicalItem,
                                        this.listOfNounFlexions);

            stemmedLex=initialLexicalItem;

            // search the lexical item in the list of noun flexions
            if( entry!=null ) { // if   the entry is found,
                // Irregular entries are read by position: index 1 holds the stem, 2 the source
                // gender and 3 the kind of flexion. The kinds are distinct strings, so at most one
                // of the blocks below applies.
                stemmedLex = (String)entry.get(1);
                sourceGender = (String)entry.get(2);
                kindOfFlexion = (String)entry.get(3);
            }
            // else stem it
            else  // stemmedLex is a stem
                stemmedLex = stem(initialLexicalItem);
        }



        /**       *  FIRST flexion rule: Proper nouns are kept unchanged
         *        ******************/
        if(thisProper.equalsIgnoreCase("yes")) {
            // Proper nouns skip every rule and keep lex as received, whatever their number, gender
            // or list entry.
            finalFlexedLexicalItem = initialLexicalItem;

        } else {  // common nouns, rules for gender+number

            /**       *  Value 0: no flexion
             *        ******************/
            if(kindOfFlexion.equalsIgnoreCase("0")) {
                finalFlexedLexicalItem = initialLexicalItem;

            }


            /**       *  Gender (mas = *o, fem=*a), number (s, pl)
             *
             *       Value = a
             *       *******************************/
            if(kindOfFlexion.equalsIgnoreCase("a")) {   //CASOS como sordo-a
                // Gender is only matched as "masculine" or "femenine". Any other spelling, or a
                // missing number or gender, matches no rule here, and lex is then replaced by the
                // initial "algo" instead of a flexed word. The same holds in every gendered block
                // below.
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "o";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "os";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "a";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "as";

            } // fin si = valor a



            /**       *  Number (singular: *e, plural: *es)
             *
             *       Value = b
             *                * ******************/
            if(kindOfFlexion.equalsIgnoreCase("b")) {
                if(thisNumber.equalsIgnoreCase("singular"))
                    finalFlexedLexicalItem= stemmedLex + "e";

                if(thisNumber.equalsIgnoreCase("plural"))
                    finalFlexedLexicalItem= stemmedLex + "es";

            } // fin si = valor b

            /**       *  Number (singular: unchanged, plural: *es)
             *            Value = c
             *******************/
            if(kindOfFlexion.equalsIgnoreCase("c")) {
                // The singular is the received word, not the stem plus a suffix, while the plural
                // builds on the stem: stem "árbol" gives "árboles".
                if(thisNumber.equalsIgnoreCase("singular"))
                    finalFlexedLexicalItem= initialLexicalItem;

                if(thisNumber.equalsIgnoreCase("plural"))
                    finalFlexedLexicalItem= stemmedLex + "es";

            } // fin si = valor c




            /**       * Gender (mas: *o; fem: *o) number (s,pl)
             *       *
             *                Value = ao
             * ***************************/
            if(kindOfFlexion.equalsIgnoreCase("ao")) {
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "o";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "os";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "o";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "os";

            } // fin si = valor ao


            /**       *  Number (singular suffix: án, plural suffix: anes)
             *
             *       Value = fa
             *       *******************************/
            if(kindOfFlexion.equalsIgnoreCase("fa")) {
                if(thisNumber.equalsIgnoreCase("singular"))
                    finalFlexedLexicalItem= stemmedLex + "án";

                // The accent belongs to the suffix, so the stem carries none: stem "capit" gives
                // "capitán" and "capitanes".
                if(thisNumber.equalsIgnoreCase("plural"))
                    finalFlexedLexicalItem= stemmedLex + "anes";



            } // fin si = valor fa


            /**       *  Number (singular suffix: ón, plural suffix: ones) Used by glotón, glotones
             *
             *       Value = f
             *       *******************************/
            if(kindOfFlexion.equalsIgnoreCase("f")) {
                if(thisNumber.equalsIgnoreCase("singular"))
                    finalFlexedLexicalItem= stemmedLex + "ón";

                // Stem "glot" gives "glotón" and "glotones".
                if(thisNumber.equalsIgnoreCase("plural"))
                    finalFlexedLexicalItem= stemmedLex + "ones";



            } // fin si = valor f

            /**       * Gender (mas: *a; fem: *o) number (s,pl)
             *       *
             *                Value = g
             * ***************************/
            if(kindOfFlexion.equalsIgnoreCase("g")) {
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "a";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "as";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "o";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "os";

            } // fin si = valor g


            /**       * Gender (mas: *e; fem: *a) number (s,pl)
             *       *
             *                Value = dependiente
             *
             *
             *
             * ***************************/
            if(kindOfFlexion.equalsIgnoreCase("dependiente")) {
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "e";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "es";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "a";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "as";

            } // fin si = valor dependiente

            /**       * Gender (mas: *; fem: *a) number (s,pl)
             *       *
             *                Value = conductor (conductor, conductores, conductora, conductoras)
             *
             *
             *
             * ***************************/
            if(kindOfFlexion.equalsIgnoreCase("conductor")) {
                // The masculine singular is the bare stem, so the stem must be the whole masculine
                // form: "conductor" gives "conductores", "conductora" and "conductoras".
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex;

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "es";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "a";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "as";


            } // fin si = valor conductor

            /**       * Gender (mas: *a; fem: *a) number (s,pl)
             *       *
             *                Value = motorista (motorista, motoristas)
             *
             *
             *
             * ***************************/
            if(kindOfFlexion.equalsIgnoreCase("motorista")) {
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "a";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "as";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "a";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "as";


            } // fin si = valor motorista

            /**       * Gender (mas: *o; fem: *o) number (s,pl)
             *       *
             *                Value = arquitecto (arquitecto, arquitectos)
             *
             *
             *
             * ***************************/
            if(kindOfFlexion.equalsIgnoreCase("arquitecto")) {
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "o";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "os";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "o";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "os";

            } // fin si = valor arquitecto

            /**       * Gender (mas: *z; fem: *z) number (singular: *z, plural: *ces) Value = avestruz
             *
             *
             *
             * ***************************/
            if(kindOfFlexion.equalsIgnoreCase("avestruz")) {
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "z";

                // The plural swaps the final z for "ces", so the stem must exclude the z: stem
                // "avestru" gives "avestruz" and "avestruces".
                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "ces";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "z";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "ces";

            } // fin si = valor avestruz


            /**       *  If the lexical item was not found
             *  in the list of flexions (unknownFlexion)
             *  the default rules are used,
             * generating a noun ending in 'o' or 'a' by gender, plus 's' for plural
             ************/
            if(kindOfFlexion.equalsIgnoreCase("unknownFlexion")) {
                // Default rule: "casa" stems to "cas", giving "caso", "casos", "casa" or "casas".
                // Because stem keeps a final 'e', the suffix goes after it.
                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "o";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("masculine"))
                    finalFlexedLexicalItem= stemmedLex + "os";

                if(thisNumber.equalsIgnoreCase("singular")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "a";

                if(thisNumber.equalsIgnoreCase("plural")  &&
                        thisGender.equalsIgnoreCase("femenine"))
                    finalFlexedLexicalItem= stemmedLex + "as";

            }                                        // fin si = unknownFlexion

        }  // fin si = common noun



        // insert the final value into the FD
        data.replaceValue("lex",FDFactory.getStringFD(finalFlexedLexicalItem));

        // The FD passed in is the one returned, now carrying the flexed lex.
        nounFlexed = data;

        return nounFlexed;
    }



    //////////////////
    @Override
    public FD flexAdjectives(FD data)
    //////////////////

    {
        // Same scheme as flexNouns but with the adjective list and no proper-noun case.
        List entry;

        FD adjFlexed=null;   // FD that is returned

        // values for the FD attributes

        String thisNumber="";
        String thisGender="";
        String finalFlexedLexicalItem="algo";
        String initialLexicalItem="algo";
        String stemmedLex="algo"; // without the flexion morphemes

        String sourceGender="";

        String kindOfFlexion = "unknownFlexion";


/** get the values from the FD */

        if(data.haveAttribute("number"))
            thisNumber = ((AtomFD) data.getValueFor("number")).getValue();

        if(data.haveAttribute("gender"))
            thisGender = ((AtomFD) data.getValueFor("gender")).getValue();

        if(data.haveAttribute("lex")) {
            initialLexicalItem = ((AtomFD) data.getValueFor("lex")).getValue();

            stemmedLex = stem(initialLexicalItem);
        }


        // search the lexical item in the list of irregular adjectives, else stem it
        if(data.haveAttribute("lex")) {
            // This second read decides the stem and overwrites the value computed just above. The
            // adjective list is tried first, and the noun-based stem is used otherwise.
            initialLexicalItem = ((AtomFD) data.getValueFor("lex")).getValue();

            entry = this.fetchEntryFromList(initialLexicalItem,
                                            this.listOfAdjectiveFlexions);

            stemmedLex=initialLexicalItem;

            if( entry!=null ) {  // the entry was found,
                stemmedLex = (String)entry.get(1);
                sourceGender = (String)entry.get(2);
                kindOfFlexion = (String)entry.get(3);
            }
            else  {    // if not, stem it
                stemmedLex = stem(initialLexicalItem);

            }
        }



        /**       *  Number, value is b  (perfectible, perfectibles)
         *
         *       *******************************/

        if(kindOfFlexion.equalsIgnoreCase("b")) {
            // Only kinds "b" and "unknownFlexion" are handled for adjectives, so any other kind in
            // the adjective file leaves lex as "algo". Stem "perfectibl" gives "perfectible" and
            // "perfectibles".
            if(thisNumber.equalsIgnoreCase("singular"))
                finalFlexedLexicalItem= stemmedLex + "e";

            if(thisNumber.equalsIgnoreCase("plural"))
                finalFlexedLexicalItem= stemmedLex + "es";

        } // fin si = valor b


        /**       * flexion for (gender, fem:-a, mas:-o) number (s,pl)
         *       *                Value = unknownFlexion (bueno, buena, buenos, buenas)
         * ***************************/

        if(kindOfFlexion.equalsIgnoreCase("unknownFlexion")) {
            // Default adjective rule, with the same number and gender spellings as for nouns: stem
            // "buen" gives "bueno", "buenos", "buena" or "buenas".
            if(thisNumber.equalsIgnoreCase("singular")  &&
                    thisGender.equalsIgnoreCase("masculine"))
                finalFlexedLexicalItem= stemmedLex + "o";

            if(thisNumber.equalsIgnoreCase("plural")  &&
                    thisGender.equalsIgnoreCase("masculine"))
                finalFlexedLexicalItem= stemmedLex + "os";

            if(thisNumber.equalsIgnoreCase("singular")  &&
                    thisGender.equalsIgnoreCase("femenine"))
                finalFlexedLexicalItem= stemmedLex + "a";

            if(thisNumber.equalsIgnoreCase("plural")  &&
                    thisGender.equalsIgnoreCase("femenine"))
                finalFlexedLexicalItem= stemmedLex + "as";

        } // fin si = unknownFlexion


        // insert the final value into the FD
        data.replaceValue("lex",FDFactory.getStringFD(finalFlexedLexicalItem));

        /** The FD with the unchanged values plus the new flexed lex value is returned  */

        adjFlexed = data;

        return adjFlexed;
    }






//end of morphological module
}
