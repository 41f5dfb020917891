/*
 * Runs the English regression and verb-paradigm test sets through their runners. Each run must
 * report its expected test count and a failed-test list that prints empty.
 */
package mibevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnglishRunsTest {

    /**
     * This path is resolved against the working directory, so these tests must start from a folder
     * that has SurReal as a sibling.
     */
    private static final String TESTS = "../SurReal/tests/";

    @Test
    void regressionFilesAllPass() {
        MibeVexEnglish run = new MibeVexEnglish();
        run.runOnSetOfFiles("English", TESTS, "EnglishTestFiles.txt");
        assertTrue(run.testCount > 40);
        assertEquals("[]", run.failedTests.toString());
    }

    @Test
    void verbParadigmsAllPass() {
        VerbParadigmTestEnglish run = new VerbParadigmTestEnglish();
        run.runOnSetOfFiles("English", TESTS, "EnglishVerbTenseTestFiles.txt");
        assertEquals(12 * 32, run.testCount);
        assertEquals("[]", run.failedTests.toString());
    }
}
