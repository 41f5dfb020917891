/*
 * Runs the Portuguese regression test set from the relative tests folder. It requires more than 60
 * tests and an empty failed-test list.
 */
package mibevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PortugueseRunsTest {

    @Test
    void regressionFilesAllPass() {
        MibeVexPortuguese run = new MibeVexPortuguese();
        run.runOnSetOfFiles("Portuguese", "../SurReal/tests/", "PortugueseTestFiles.txt");
        assertTrue(run.testCount > 60);
        assertEquals("[]", run.failedTests.toString());
    }
}
