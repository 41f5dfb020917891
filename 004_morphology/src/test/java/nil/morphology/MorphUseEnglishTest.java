/*
 * Checks MorphUseEnglish inflection through flexVerbs, flexNouns, flexPronouns, flexDeterminers
 * and flexPossessiveAdjectives, each of which takes its features as a positional String array. One
 * static instance serves all the tests.
 */
package nil.morphology;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MorphUseEnglishTest {

    private static final MorphUseEnglish MORPH = new MorphUseEnglish();

    /**
     * Packs the features as number, tense, person, the order every flexVerbs call in this test
     * uses.
     */
    private String verb(String lex, String number, String tense, String person) {
        return MORPH.flexVerbs(lex, new String[] {number, tense, person});
    }

    @Test
    void regularSuffixesAndSpelling() {
        // The third singular present takes s, becomes ies after a consonant plus y (try), and
        // takes es after ss.
        assertEquals("walks", verb("walk", "singular", "present", "third"));
        assertEquals("plays", verb("play", "singular", "present", "third"));
        assertEquals("tries", verb("try", "singular", "present", "third"));
        assertEquals("kisses", verb("kiss", "singular", "present", "third"));
        // The past adds ed, only d after a final e (liked), and stop doubles its final consonant
        // while help does not.
        assertEquals("played", verb("play", "plural", "past", "first"));
        assertEquals("tried", verb("try", "singular", "past", "first"));
        assertEquals("liked", verb("like", "singular", "pastParticiple", "first"));
        assertEquals("stopped", verb("stop", "singular", "past", "third"));
        assertEquals("helped", verb("help", "singular", "past", "third"));
        // Nouns take only the number: bus gains es in the plural, and the singular keeps the
        // lemma.
        assertEquals("buses", MORPH.flexNouns("bus", new String[] {"plural"}));
        assertEquals("cat", MORPH.flexNouns("cat", new String[] {"singular"}));
    }

    @Test
    void irregularAndVeryIrregularVerbs() {
        // go has its own past and participle, yet goes and the imperative go follow the regular
        // pattern.
        assertEquals("went", verb("go", "plural", "past", "third"));
        assertEquals("gone", verb("go", "singular", "pastParticiple", "first"));
        assertEquals("goes", verb("go", "singular", "present", "third"));
        assertEquals("go", verb("go", "singular", "imperative", "second"));
        // be changes with person and number (am, were) and has its own participle and gerund.
        assertEquals("am", verb("be", "singular", "present", "first"));
        assertEquals("were", verb("be", "plural", "past", "first"));
        assertEquals("been", verb("be", "singular", "pastParticiple", "first"));
        assertEquals("being", verb("be", "singular", "gerund", "first"));
        assertEquals("be", verb("be", "plural", "imperative", "second"));
    }

    @Test
    void pronounCasesAndDeterminers() {
        // Pronoun arrays hold type, number, gender, person and case, and a last slot that
        // demonstratives fill with far, giving those.
        assertEquals("she", MORPH.flexPronouns(new String[] {"personal", "singular", "femenine", "third", "nominative", ""}));
        assertEquals("us", MORPH.flexPronouns(new String[] {"personal", "plural", "masculine", "first", "accusative", ""}));
        assertEquals("theirs", MORPH.flexPronouns(new String[] {"personal", "plural", "neuter", "third", "genitive", ""}));
        assertEquals("those", MORPH.flexPronouns(new String[] {"demonstrative", "plural", "neuter", "third", "", "far"}));
        // The determiner array is no and singular, which is expected to give a.
        assertEquals("a", MORPH.flexDeterminers(new String[] {"no", "singular"}));
        // The possessive adjective array holds number, gender and person, giving his for singular,
        // masculine and third.
        assertEquals("his", MORPH.flexPossessiveAdjectives(new String[] {"singular", "masculine", "third"}));
    }
}
