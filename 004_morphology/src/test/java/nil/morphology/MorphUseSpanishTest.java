/*
 * Checks MorphUseSpanish verb conjugation, noun, adjective and ordinal agreement, and pronouns and
 * possessives, each through positional String arrays. It also covers a gender the lexicon form
 * does not take, quoted lemmas, and a tense name that leaves the infinitive as it is.
 */
package nil.morphology;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MorphUseSpanishTest {

    private static final MorphUseSpanish MORPH = new MorphUseSpanish();

    private String verb(String lex, String number, String tense, String person) {
        // Verb arrays hold number, tense, person, an empty existential slot and masculine.
        return MORPH.flexVerbs(lex, new String[] {number, tense, person, "", "masculine"});
    }

    @Test
    void regularConjugations() {
        // Regular ar, er and ir verbs. secondformal singular takes the third-person ending (come),
        // and infinitivo returns the lemma.
        assertEquals("hablamos", verb("hablar", "plural", "presente", "first"));
        assertEquals("comíais", verb("comer", "plural", "ptoImperfecto", "second"));
        assertEquals("vivirán", verb("vivir", "plural", "futuro", "third"));
        assertEquals("habla", verb("hablar", "singular", "imperativo", "second"));
        assertEquals("vivid", verb("vivir", "plural", "imperativo", "second"));
        assertEquals("come", verb("comer", "singular", "presente", "secondformal"));
        assertEquals("hablar", verb("hablar", "singular", "infinitivo", "first"));
        assertEquals("vivido", verb("vivir", "singular", "participio", "first"));
    }

    @Test
    void irregularVerbsParticiplesAndExistential() {
        // Irregular stems and participles come out whole, and decir's singular imperative is di.
        assertEquals("fueron", verb("ir", "plural", "ptoPerfectoSimple", "third"));
        assertEquals("sido", verb("ser", "singular", "participio", "first"));
        assertEquals("hecho", verb("hacer", "singular", "participio", "first"));
        assertEquals("di", verb("decir", "singular", "imperativo", "second"));
        // The same lemma haber gives hay only with existential in the fourth slot, and ha without
        // it.
        assertEquals("hay", MORPH.flexVerbs("haber", new String[] {"singular", "presente", "third", "existential", ""}));
        assertEquals("ha", verb("haber", "singular", "presente", "third"));
    }

    @Test
    void nounAndAdjectiveClasses() {
        // gato takes the feminine plural ending, final z turns into ces, and canción loses its
        // accent before es.
        assertEquals("gatas", MORPH.flexNouns("gato", new String[] {"no", "plural", "femenine"}));
        assertEquals("canciones", MORPH.flexNouns("canción", new String[] {"no", "plural", "femenine"}));
        assertEquals("luces", MORPH.flexNouns("luz", new String[] {"no", "plural", "femenine"}));
        assertEquals("amigos", MORPH.flexNouns("amigo", new String[] {"no", "plural", "masculine"}));
        // With yes in the first slot, Madrid comes back unchanged.
        assertEquals("Madrid", MORPH.flexNouns("Madrid", new String[] {"yes", "singular", "masculine"}));
        // Adjectives in e take s in either gender, those in o switch to a for femenine, and the
        // ordinal primer gains a in the feminine.
        assertEquals("grandes", MORPH.flexAdjectives("grande", new String[] {"plural", "femenine"}));
        assertEquals("altas", MORPH.flexAdjectives("alto", new String[] {"plural", "femenine"}));
        assertEquals("primera", MORPH.flexOrdinals("primer", new String[] {"singular", "femenine"}));
    }

    @Test
    void genderMismatchKeepsTheLexiconForm() {
        // libro with femenine is expected to stay libro, whereas gato above became gatas.
        assertEquals("libro", MORPH.flexNouns("libro", new String[] {"no", "singular", "femenine"}));
    }

    @Test
    void pronounsAndPossessives() {
        // Pronoun arrays hold type, number, gender, person, case and distance, then a further
        // number and gender. suyas follows those last two (plural femenine), not the earlier
        // singular masculine.
        assertEquals("nos", MORPH.flexPronouns(new String[] {"personal", "plural", "masculine", "first", "accusative", "", "", ""}));
        assertEquals("suyas", MORPH.flexPronouns(new String[] {"personal", "singular", "masculine", "third", "genitive", "", "plural", "femenine"}));
        assertEquals("aquella", MORPH.flexPronouns(new String[] {"demonstrative", "singular", "femenine", "third", "", "far", "", ""}));
        // nuestras shows plural, first person and femenine from this four-slot array.
        assertEquals("nuestras", MORPH.flexPossessiveAdjectives(new String[] {"plural", "first", "femenine", "plural"}));
    }

    @Test
    void quotedWordsAndTensesWithoutSuffixes() {
        // Double quotes around a lemma are expected to be removed before nouns and adjectives are
        // inflected.
        assertEquals("canciones", MORPH.flexNouns("\"canción\"", new String[] {"no", "plural", "femenine"}));
        assertEquals("grandes", MORPH.flexAdjectives("\"grande\"", new String[] {"plural", "femenine"}));
        // The tense pasado leaves the infinitive comer unchanged.
        assertEquals("comer", verb("comer", "singular", "pasado", "third"));
    }
}
