package mibevex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.linearizers.Linearizer1;

/** Class for automatic testing of the SurReal system using parameterised files
 * that read FDs in a parameterised file which also contains the expected result.
 * 
 * Specialised subclasses of this class should reimplement the method 
 * which parses each test.
 * 
 * Instructions for use:
 * a) To use test data files contained in a folder other than the current folder
 *    where the compiled code of the tests is set, use the folder where the tests 
 *    are located.
 *
 */

public abstract class MibeVexParameterisedFD extends MibeVex {
    
    /**
     * Number of the parameterised file that is currently being parsed
     */
    public int fileCount = 0;
    
    /** This method builds the corresponding FD from an attribute-value pair.
     *  
     * @return the corresponding FD entry
     */
    public EntryFD buildEntry(String attribute, String value) {
        // Every value becomes a string FD, numbers and flags included.
        return FDFactory.getPairFD(attribute, FDFactory.getStringFD(value));
    }
    
    /** This method carries out a test to check if the given FD is
     * correctly realized.
     * 
     * @param fdToTest
     * @param expectedResult
     */
    public void runSingleTest(FD fdToTest, String expectedResult) {
        
        String realizedString = "";
        // Counted before realization, so test numbers run on across all files of the run.
        testCount++;
        testCount4IndividualFile++;
        System.out.println("\nTest number " + testCount);
        
        // The FD goes to the realizer directly; callRealizer and processExpectedResult are not
        // used here.
        realizedString = surRealRealizer.realize(fdToTest);
        System.out.println("Obtained:\n" + realizedString);
        
        // Test files hold bare forms: the expected result goes through
        // Linearizer1.capitaliseFirstCharacter and gets a final full stop before the exact
        // comparison.
        expectedResult = Linearizer1.capitaliseFirstCharacter(expectedResult) + ".";
        
        boolean success = realizedString.equals(expectedResult);
        if (!success) {
            failedTests.add(testCount);
            System.out.println("Failed!");
            System.out.println("Obtained:\n    " + realizedString);
            System.out.println("Expected:\n    " + expectedResult);
        } else {
            successCount4IndividualFile++;
        }
        
    }
    
    /** This parses a specific test entry from the parameterised file, creating
     * the corresponding FD, and carrying out the corresponding test.
     */
    public abstract void parseSpecificTestEntry(String entry);
    
    
    /** Runs a set of tests from the single parameterised file which 
     * has the given fileAddress.
     * 
     */
    public void runOnSingleFile(String fileAddress) {
        String record = null;
        System.out.println("\n******");
        System.out.println("Carrying out test in file: " + 
                            fileAddress);
        System.out.println("******\n");
        
        try {
            FileReader fr = new FileReader(fileAddress);
            BufferedReader br = new BufferedReader(fr);
            record = new String();
            
            while ((record = br.readLine()) != null) {
                recCount++;
                if (!record.equalsIgnoreCase("")) { // Skip blank lines
                    if (!record.startsWith(";")) {  // Skip comment lines
                        
                        // One entry per line; a subclass may run several tests from a single
                        // entry.
                        parseSpecificTestEntry(record);
                       
                    }
                }
            }
            br.close();
        } catch (IOException e) {
            System.out.println("Uh oh, got an IOException error!");
            e.printStackTrace();
        }
    }
    
    /** Runs a set of tests from the set of SurReal parameterised files which 
     * has the given fileAddress.
     * 
     * @param language 
     * @param folderForTests
     * @param fileAddress address of file containing the set of test files to be used
     */
    public void runOnSetOfFiles(String language, String folderForTests, 
                                String fileAddress) {
        
        long startTestRun = System.currentTimeMillis();
        
        setUpRealizer(language);
        
        // This is the field of this class, which hides MibeVex.fileCount; subclasses read it to
        // tell which file of the list is being parsed.
        fileCount = 0;
        skippedFileCount = 0;
        List<String> skippedFiles = new LinkedList<String> ();
        StringBuffer results = new StringBuffer();
 
        String record = null;
            try {
                FileReader fr = new FileReader(folderForTests + fileAddress);
                BufferedReader br = new BufferedReader(fr);
                record = new String();
                while ((record = br.readLine()) != null) {
                    recCount++;
                    if (!record.equalsIgnoreCase("")) { // Skip blank lines
                        // Incremented before the comment check, so a commented-out list line still
                        // takes a number and the files after it keep theirs. The first non-blank
                        // line is file 1.
                        fileCount++;
                        if (record.startsWith(";")) {
                            //Skip comment lines
                            if (record.startsWith(";<to be implemented>")) {
                                skippedFileCount++;
                                // Keeps the text from the ">" on, ">" included.
                                skippedFiles.add(record.substring(record.indexOf(">"), 
                                                   record.length()));
                            }
                        } else {
                            // Reset per file, so each summary line gives that file's successes
                            // over its tests.
                            testCount4IndividualFile = 0;
                            successCount4IndividualFile = 0;
                            // Results of single files go to the console only; resultFile gets just
                            // the summary below.
                            runOnSingleFile(folderForTests + record);
                            
                            results.append(successCount4IndividualFile);
                            results.append("/");
                            results.append(testCount4IndividualFile);
                            results.append("  ");
                            results.append(record);
                            results.append("\n");
                        }
                    }
                }
                br.close();
            } catch (IOException e) {
                System.out.println("Uh oh, got an IOException error!");
                e.printStackTrace();
            }

        System.out.println("Ran " + testCount + " tests.");
        System.out.println("Failed " + failedTests.size() + " tests:\n");
        System.out.println("Failed tests:\n" + failedTests);
        System.out.println(surRealRealizer.getStatistics());
        
        resultFile.append("\nRan ");
        resultFile.append(testCount);
        resultFile.append(" tests.");
        resultFile.append("\nFailed ");
        resultFile.append(failedTests.size());
        resultFile.append(" tests:\n");
        resultFile.append("\nFailed tests:\n");
        resultFile.append(failedTests);
        resultFile.append("\n");
        resultFile.append(surRealRealizer.getStatistics());
        
        results.append("\nSkipped ");
        results.append(skippedFileCount);
        results.append("  out of ");
        results.append(fileCount);
        results.append(" test files.\n");
        results.append("\nSkipped files were:\n");
        for (String skippedFile: skippedFiles) {
            results.append("   ");
            results.append(skippedFile);
            results.append("\n");
        }
        
        // The duration excludes the writing of the result files.
        long endTestRun = System.currentTimeMillis();
        long testRunDuration = endTestRun - startTestRun;
        resultFile.append("\n\nComplete test run took ");
        resultFile.append(testRunDuration);
        resultFile.append(" milliseconds.\n");
        
        
        // Writes statistics in file under filename "resultsStatistics"
        writeStringToFile(results.toString(), 
                            "../results/" + folder4StoringResults + 
                                "/resultsStatisticsFiles/" + language 
                                + getTimeStamp() + "resultsStatistics.txt");
        
        // Write detailed results in separate file
        writeStringToFile(resultFile.toString(), 
                            "../results/" + folder4StoringResults + 
                                "/resultsFiles/" + language
                                + getTimeStamp() + "results.txt");
    }
}
