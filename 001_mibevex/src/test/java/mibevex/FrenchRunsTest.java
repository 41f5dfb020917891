/*
 * Runs the French regression and verb-paradigm test sets. Each run's failed-test list must print
 * empty, with a lower bound on the regression tests and an exact paradigm count.
 */
package mibevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FrenchRunsTest {

    private static final String TESTS = "../SurReal/tests/";

    @Test
    void regressionFilesAllPass() {
        MibeVexFrench run = new MibeVexFrench();
        run.runOnSetOfFiles("French", TESTS, "FrenchTestFiles.txt");
        // This is a lower bound only, so adding test files does not break it.
        assertTrue(run.testCount > 40);
        assertEquals("[]", run.failedTests.toString());
    }

    @Test
    void verbParadigmsAllPass() {
        VerbParadigmTestFrench run = new VerbParadigmTestFrench();
        run.runOnSetOfFiles("French", TESTS, "FrenchVerbTenseTestFiles.txt");
        assertEquals(8 * 108, run.testCount);
        assertEquals("[]", run.failedTests.toString());
    }
}
