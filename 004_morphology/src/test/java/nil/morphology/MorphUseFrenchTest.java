/*
 * Checks MorphUseFrench verbs with arrays ordered number, tense, person, a fourth slot and gender.
 * The participle cases show agreement in gender and number.
 */
package nil.morphology;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MorphUseFrenchTest {

    private static final MorphUseFrench MORPH = new MorphUseFrench();

    private String verb(String lex, String number, String tense, String person, String gender) {
        // The fourth slot stays empty here; the existential case calls flexVerbs directly so it
        // can fill it.
        return MORPH.flexVerbs(lex, new String[] {number, tense, person, "", gender});
    }

    @Test
    void regularVerbsOfBothConjugations() {
        // Covers both the -er and the -ir type. finir takes the iss stem in the imparfait, and
        // secondformal is expected to give parlerez.
        assertEquals("parlons", verb("parler", "plural", "indicatifPrésent", "first", "masculine"));
        assertEquals("finissaient", verb("finir", "plural", "indicatifImparfait", "third", "masculine"));
        assertEquals("parlerez", verb("parler", "singular", "indicatifFutur", "secondformal", "masculine"));
        assertEquals("parle", verb("parler", "singular", "impératif", "second", "masculine"));
    }

    @Test
    void irregularVerbsAndTheirParticiples() {
        assertEquals("sont", verb("être", "plural", "indicatifPrésent", "third", "masculine"));
        // Irregular verbs give their own forms, and the tense names participio and gerundio are
        // accepted alongside participePassé.
        assertEquals("fait", verb("faire", "singular", "participePassé", "first", "masculine"));
        assertEquals("eu", verb("avoir", "singular", "participio", "first", "masculine"));
        assertEquals("allant", verb("aller", "singular", "gerundio", "first", "masculine"));
        // With existential in the fourth slot and an empty gender, avoir in the third singular of
        // presente is expected to give a.
        assertEquals("a", MORPH.flexVerbs("avoir", new String[] {"singular", "presente", "third", "existential", ""}));
    }

    @Test
    void participlesAgreeInNumberAndGender() {
        // Feminine plural participles add es (tombées, venues), and the feminine singular adds e
        // (finie).
        assertEquals("tombées", verb("tomber", "plural", "participePassé", "first", "femenine"));
        assertEquals("venues", verb("venir", "plural", "participePassé", "first", "femenine"));
        assertEquals("finie", verb("finir", "singular", "participio", "first", "femenine"));
    }
}
