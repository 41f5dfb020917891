package mibevex;

/** Class for testing of the French version of SurReal (or standard one), containing 
 * many example sentences, and suitable for regression testing
 *
 */

public class MibeVexFrench extends MibeVex {

    /**
     * @param args
     */
    public static void main(String[] args) {
        
        // Runs as a plain MibeVex; the list file names the French test files, relative to
        // folderForTests.
        String folderForTests = "../SurReal/tests/"; 
        MibeVex test = new MibeVex();
        test.runOnSetOfFiles("French", folderForTests, 
                                "FrenchTestFiles.txt");

    }
}
