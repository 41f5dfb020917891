/*
 * Checks MorphUsePortuguese verbs, nouns and adjectives. Verb arrays hold number, tense, person
 * and an existential slot, with masculine fixed by the helper.
 */
package nil.morphology;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MorphUsePortugueseTest {

    private static final MorphUsePortuguese MORPH = new MorphUsePortuguese();

    private String verb(String lex, String number, String tense, String person, String existential) {
        return MORPH.flexVerbs(lex, new String[] {number, tense, person, existential, "masculine"});
    }

    @Test
    void regularVerbsOfTheThreeConjugations() {
        // Uses one regular verb per ending (ar, er, ir) in the present, the simple past, the
        // conditional and the participle.
        assertEquals("falamos", verb("falar", "plural", "presente", "first", ""));
        assertEquals("comeram", verb("comer", "plural", "ptoPerfectoSimple", "third", ""));
        assertEquals("partiria", verb("partir", "singular", "condicional", "secondformal", ""));
        assertEquals("falado", verb("falar", "singular", "participio", "first", ""));
    }

    @Test
    void irregularVerbsParticiplesAndExistential() {
        // ser and fazer give their own forms, and the lemma haber is expected to give tinha in the
        // first singular ptoImperfecto. haver with existential gives há and havia.
        assertEquals("são", verb("ser", "plural", "presente", "third", ""));
        assertEquals("feito", verb("fazer", "singular", "participio", "first", ""));
        assertEquals("tinha", verb("haber", "singular", "ptoImperfecto", "first", ""));
        assertEquals("há", verb("haver", "singular", "presente", "third", "existential"));
        assertEquals("havia", verb("haver", "singular", "ptoImperfecto", "third", "existential"));
    }

    @Test
    void nounAndAdjectiveForms() {
        // Noun arrays hold no, number and gender, and menino with femenine plural gives meninas.
        // Adjectives in e only add s, and those in o switch to as for femenine.
        assertEquals("meninas", MORPH.flexNouns("menino", new String[] {"no", "plural", "femenine"}));
        assertEquals("grandes", MORPH.flexAdjectives("grande", new String[] {"plural", "masculine"}));
        assertEquals("altas", MORPH.flexAdjectives("alto", new String[] {"plural", "femenine"}));
    }
}
