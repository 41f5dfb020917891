package mibevex;

/** Class for testing of the Spanish version of SurReal, containing 
 * many example sentences, and suitable for regression testing
 * 
 */

public class MibeVexSpanish extends MibeVex {

    /**
     * @param args
     */
    public static void main(String[] args) {
        
        // Runs as a plain MibeVex; the list file names the Spanish test files, relative to
        // folderForTests.
        String folderForTests = "../SurReal/tests/"; 
        MibeVex test = new MibeVex();
        test.runOnSetOfFiles("Spanish", folderForTests, 
                                "SpanishTestFiles.txt");
        
    }
    
}
