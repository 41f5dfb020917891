package nil.morphology.old;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A class to flex words according to the rules of Spanish morphology.
 */
public class MorphUseSpanish2DecExt extends MorphUseSpanish2 {

    public MorphUseSpanish2DecExt() {
        // Each instance reads the file on construction and replaces the inherited verbSuffixTable.
        this.verbSuffixTable = loadVerbSuffixTable("resources/Spanish/verbSuffixes.txt");
    }

    /**
     * Loads the Spanish table with verb suffixes from a file
     *
     * @param fileName the name of the file to be loaded
     * @return the table
     */
    public HashMap<String, String> loadVerbSuffixTable(String fileName) {
        // Make new HashMap
        HashMap<String, String> table = new HashMap<>();

        // Get raw file
        List<String> lines = loadTable(fileName);

        for (String line : lines) {
            // Map each line into HashMap
            StringTokenizer st = new StringTokenizer(line);
            // The count is taken before any token is consumed, so the loop copies only the tokens
            // between the key and the last one. With exactly three tokens it runs zero times. A
            // line with fewer than three tokens throws NoSuchElementException.
            int size = st.countTokens();
            StringBuffer key = new StringBuffer();
            key.append(convertPlaceHolder(st.nextToken()));
            key.append("/");
            key.append(convertPlaceHolder(st.nextToken()));

            // We need to get the tokens which contain information about the given suffixes and assemble them back into a
            // string
            StringBuffer stringOfSuffixes = new StringBuffer();
            for (int n = 2; n < size - 1; n++) {
                stringOfSuffixes.append(convertPlaceHolder(st.nextToken()));
                stringOfSuffixes.append(" ");
            }
            // We want to add the next token without an additional space appended
            stringOfSuffixes.append(convertPlaceHolder(st.nextToken()));

            // The key is the first two tokens joined by a slash, and the value is the rest joined
            // by single spaces. A line of eight tokens gives a two-part key and six
            // space-separated suffixes. A repeated key keeps the later line.
            table.put(key.toString(), stringOfSuffixes.toString());
        }

        // Finished tokenizing verb suffix table
        return table;
    }

    /**
     * Gets the appropriate suffix for a verb of a given conjugation
     * and a given tense.
     * Range:
     * The first conjugation, which includes verbs whose infinitives end in -ar
     * The second conjugation, which includes verbs whose infinitives end in -er
     * The third conjugation, which includes verbs whose infinitives end in -ir
     *
     * @param verb the infinitive form of the verb to be flexed
     * @param number the number of the form to be flexed (e.g. plural)
     * @param person the person of the form to be flexed (e.g. first)
     * @param tense the tense of the form to be flexed (e.g. presentIndicative)
     * @return suffix the appropriate suffix to add to the verb stem to produce
     * the desired form
     */
    @Override
    public String getAppropriateSuffix(String verb, String number, String person, String tense) {
        // The infinitive form of a verb is given. ie -ar, -er, -ir respectively
        int conjugacion = 1;
        String suffix = "";

        // First, we need to identify whether the verb is -ar, -er, -ir
        conjugacion = identifyConjugacionOfVerb(verb);

        // Now get the string that contains the given suffixes
        String stringOfSuffixesForTense = this.verbSuffixTable.get(conjugacion + "/" + tense);
        // Convert this string into a list of suffixes
        List<String> listOfSuffixes = convertStringOfSuffixesToList(stringOfSuffixesForTense);

        // Check for corresponding person and number and assign it to suffix
        if (tense.equalsIgnoreCase("participio") || tense.equalsIgnoreCase("gerundio")) {
            // These tenses take one form whatever the person and number, so only the first suffix
            // of the row is read.
            suffix = listOfSuffixes.get(0);
        } else {
            suffix = assignSuffixes(person, number, listOfSuffixes);
        }

        return suffix;
    }

    /**
     * Converts a String of suffixes into a List of suffixes. The first suffix
     * should correspond to the first person singular. The second suffix should
     * correspond to the second person singular. The third suffix should
     * correspond to the third person singular. The fourth suffix should
     * correspond to the first person plural. The fifth suffix should correspond
     * to the second person plural. The sixth suffix should correspond to the
     * third person plural.
     *
     * @param stringOfSuffixes the String containing all of the suffixes
     * @return listOfSuffixes the List containing all of the suffixes
     */
    public List<String> convertStringOfSuffixesToList(String stringOfSuffixes) {
        // Make an empty List
        List<String> list = new LinkedList<>();
        // Turn the string into a stringTokenizer for convenience
        StringTokenizer st = new StringTokenizer(stringOfSuffixes);
        // Splits on whitespace only, and an empty string gives an empty list.
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }

        return list;
    }

    /**
     * Assign the appropriate suffix to the variable suffix depending on the
     * person and number of the verb.
     *
     * @param person the person of the verb (e.g. first person)
     * @param number the number of the verb (e.g. singular)
     * @param listOfSuffixes the list of possible suffixes for the verb
     * @return suffix the suffix to be added to the verb stem to achieve the
     * correct conjugation
     */
    protected String assignSuffixes(String person, String number, List<String> listOfSuffixes) {
        // The suffix stays empty when person and number match none of the six combinations; all
        // tests ignore case.
        String suffix = "";

        // Indices 0 to 5 follow the row order: first, second and third singular, then first,
        // second and third plural. Each row therefore needs six suffixes, or a higher slot throws
        // IndexOutOfBoundsException.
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

        return suffix;
    }
}
