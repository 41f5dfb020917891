/*
 * Runs the Spanish regression, verb-paradigm and noun-morphology test sets. Each run's counts are
 * checked, and no test may fail.
 */
package mibevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SpanishRunsTest {

    /**
     * Resolved against the working directory, like the other language runs.
     */
    private static final String TESTS = "../SurReal/tests/";

    @Test
    void regressionFilesAllPass() {
        MibeVexSpanish run = new MibeVexSpanish();
        run.runOnSetOfFiles("Spanish", TESTS, "SpanishTestFiles.txt");
        assertTrue(run.testCount > 40);
        assertEquals("[]", run.failedTests.toString());
    }

    @Test
    void verbParadigmsAllPass() {
        VerbParadigmTestSpanish run = new VerbParadigmTestSpanish();
        run.runOnSetOfFiles("Spanish", TESTS, "SpanishVerbTenseTestFiles.txt");
        assertEquals(8 * 108, run.testCount);
        assertEquals("[]", run.failedTests.toString());
    }

    @Test
    void nounFilesOfEachGenderAllPass() {
        NounMorphologyTestSpanish run = new NounMorphologyTestSpanish();
        run.runOnSetOfFiles("Spanish", TESTS, "SpanishNounMorphologyTestFiles.txt");
        assertEquals(3, run.fileCount);
        // The expected total is 6*2 + 7*2 + 4*4 = 12 + 14 + 16 = 42 tests across the three files
        // counted by fileCount.
        assertEquals(6 * 2 + 7 * 2 + 4 * 4, run.testCount);
        assertEquals("[]", run.failedTests.toString());
    }
}
