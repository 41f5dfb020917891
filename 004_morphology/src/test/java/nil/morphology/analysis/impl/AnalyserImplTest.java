/*
 * Checks AnalyserImpl, which maps a surface form to arrays of category, lemma, number and gender.
 * It is built with its no-argument constructor, so every expected analysis comes from the data
 * that constructor reads.
 */
package nil.morphology.analysis.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalyserImplTest {

    private final AnalyserImpl analyser = new AnalyserImpl();

    @Test
    void analysesNounsFromTheShippedTable() {
        // Giving a category filters the analyses: gatas has a noun reading but none as a verb,
        // which gives null. Without a category a list comes back, and it is empty for corremos.
        assertArrayEquals(new String[] {"noun", "gato", "plural", "femenine"}, analyser.getAnalysis("gatas", "noun"));
        assertNull(analyser.getAnalysis("gatas", "verb"));
        List<String[]> analyses = analyser.getAnalysis("canciones");
        assertEquals(1, analyses.size());
        assertArrayEquals(new String[] {"noun", "canción", "plural", "femenine"}, analyses.get(0));
        assertTrue(analyser.getAnalysis("corremos").isEmpty());
    }

    @Test
    void formsWithSeveralAnalysesKeepThemAll() {
        // crisis has a singular and a plural reading, and both are kept in that order.
        List<String[]> analyses = analyser.getAnalysis("crisis");
        assertEquals(2, analyses.size());
        assertArrayEquals(new String[] {"noun", "crisis", "singular", "femenine"}, analyses.get(0));
        assertArrayEquals(new String[] {"noun", "crisis", "plural", "femenine"}, analyses.get(1));
    }
}
