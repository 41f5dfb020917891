package mibevex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.SurReal;
import nil.generator.surreal.SurRealFactory;

/**
 * Class for configurable automatic testing of SurReal.
 *
 * Instructions for use:
 *     - use the folder where the tests are located
 *     - specify a test file or a set of test files as an argument to method
 *       runOnSetOfFiles
 *
 */

public class MibeVex {


    /**
     * The specific SurReal realizer being tested. 
     */
    protected SurReal surRealRealizer;
    
    /**
     * Number of records in test file
     */
    protected int recCount;
    
    /**
     * Number of tests ran
     */
    protected int testCount;
    
    /**
     * List with the identifications of the failed tests
     */
    protected List<Integer> failedTests;
    
    /**
     * Number of individual test files ran in current run
     */
    protected int fileCount;
    
    /**
     * Number of skipped test files in current run
     */
    protected int skippedFileCount;
    
    /**
     * Stores the number of tests carried out for each individual file
     * being tested.
     */
    protected int testCount4IndividualFile;
    
    /**
     * Stores the number of successful tests carried out for each individual file
     * being tested.
     */
    protected int successCount4IndividualFile;
    
    /**
     * The folder to be used for storing all result files. 
     */
        protected String folder4StoringResults = "SurReal";
        
        /**
         * Returns a String containing a time stamp of the form
         * dd-MM-yyyy-HH-mm
         * 
         * @return
         */
        public String getTimeStamp()
        {
            // Minute precision: two runs for one language in the same minute get the same file
            // names, and FileWriter replaces the earlier files.
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-HH-mm");
            return sdf.format(cal.getTime());

        }
        
        /**
         * Stores a String in the file which has the given file address.
         * 
         * @param text
         * @param fileAddress
         */ 
        public void writeStringToFile(String text, String fileAddress) {
            try {
                // The address must have a directory part; otherwise getParentFile returns null and
                // this line throws NullPointerException.
                new File(fileAddress).getParentFile().mkdirs();
                FileWriter fr = new FileWriter(fileAddress);
                BufferedWriter br = new BufferedWriter(fr);
                br.write(text);
                br.close();
            } catch (IOException e) {
                System.out.println("Uh oh, got an IOException error!");
                e.printStackTrace();
            }
        }

    /**
     * Object for storing the test results of the current run.
     */
    protected StringBuffer resultFile;
    
    
     /**
      * Sets up a SurReal realizer for the given language.
     * @param language 
     * 
     */
     public void setUpRealizer(String language) {
           
        // A new realizer each time. The language is switched before getConfiguration, so the
        // recorded configuration is that of the chosen language.
        surRealRealizer = SurRealFactory.getRealizer();
        
        System.out.println("Realizing in: " + language);
       resultFile = new StringBuffer();
        resultFile.append("\nRealizing in: ");
        resultFile.append(language);
        surRealRealizer.switchLanguage(language); // specific language
        resultFile.append(surRealRealizer.getConfiguration());
        resultFile.append("\n\n");
        
        // Counters and the failed list restart here. This must run before any runOnSingleFile,
        // which writes to resultFile and failedTests.
        recCount = 0;
        testCount = 0;
        failedTests = new LinkedList<Integer>();
        
    }
    
    /** Runs a set of tests from the set of SurReal files which 
     * has the given fileAddress.
     * 
     * @param language 
     * @param folderForTests
     * @param fileAddress address of file containing the set of test files to be used
     */
    public void runOnSetOfFiles(String language, String folderForTests, 
                                String fileAddress) {
        
        // The duration covers setup and all test files, but not the writing of the result files.
        long startTestRun = System.currentTimeMillis();
        
        setUpRealizer(language);
        
        fileCount = 0;
        skippedFileCount = 0;
        List<String> skippedFiles = new LinkedList<String> ();
        StringBuffer results = new StringBuffer();
        
        String record = null;
            try {
                FileReader fr = new FileReader(folderForTests 
                                                        + fileAddress);
                BufferedReader br = new BufferedReader(fr);
                record = new String();
                while ((record = br.readLine()) != null) {
                    recCount++;
                    if (!record.equalsIgnoreCase("")) { // Skip blank lines
                        // Every non-blank line is counted, comment lines included, so skipped
                        // files are reported out of all listed lines.
                        fileCount++;
                        if (record.startsWith(";")) {
                            //Skip comment lines
                            if (record.startsWith(";<to be implemented>")) {
                                skippedFileCount++;
                                // Keeps the text from the ">" on, ">" included, e.g. ";<to be
                                // implemented> verbs.txt" gives "> verbs.txt".
                                skippedFiles.add(record.substring(record.indexOf(">"), 
                                                   record.length()));
                            }
                        } else {
                            // Reset per file, so each summary line such as "3/5  verbs.txt" gives
                            // that file's successes over its tests.
                            testCount4IndividualFile = 0;
                            successCount4IndividualFile = 0;
                            // Each listed name is relative to folderForTests.
                            runOnSingleFile(language, folderForTests, record);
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

    /**
     * Processes the expected result before it can be compared for correctness.
     * The default implementation does nothing - thus no further processing occurs.
     * But specialised classes might want to do extra processing at this point
     * - i.e. to print out some extra details.
     * 
     * @param expectedResult
     * @return
     */
    public String processExpectedResult(String expectedResult) {
        // Hook applied to every expected line before the comparison.
        return expectedResult;
    }

    /** Runs a set of tests from the single SurReal file which 
     * has the given fileAddress.
     */
    public void runOnSingleFile(String fileAddress) {
        
        
        // Relies on setUpRealizer having run, since that creates resultFile and failedTests.
        resultFile.append("\n\n******");
        resultFile.append("Carrying out test in file: ");
        resultFile.append(fileAddress);
        resultFile.append("******\n");
        
        String record = null;
        try {
            FileReader fr = new FileReader(fileAddress);
            BufferedReader br = new BufferedReader(fr);
            record = new String();
            String realizedString;
            String expectedResult;
            while ((record = br.readLine()) != null) {
                recCount++;
                if (!record.equalsIgnoreCase("")) { // Skip blank lines
                    if (!record.startsWith(";")) {  // Skip comment lines
                        // Each input line must be followed directly by its expected result, which
                        // is read as is, without skipping blanks or comments. In this class an
                        // input on the last line gets null as its expected result and is recorded
                        // as failed.
                        testCount++;
                        testCount4IndividualFile++;
                        // testCount is never reset between files, so test numbers are global
                        // across the run.
                        realizedString = callRealizer(record);
                        resultFile.append("\n\nTest number ");
                        resultFile.append(testCount);
                        resultFile.append("\nObtained:\n");
                        resultFile.append(realizedString);
                        
                        expectedResult = processExpectedResult(br.readLine());
                        System.out.println("Expected:\n" + expectedResult);
                        // Exact match: case, spacing and punctuation all count.
                        boolean success = realizedString.equals(expectedResult);
                        if (!success) {
                            failedTests.add(testCount);
                            resultFile.append("\nFailed!");
                            resultFile.append("\nExpected:\n    ");
                            resultFile.append(expectedResult);
                        } else {
                            successCount4IndividualFile++;
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("Uh oh, got an IOException error!");
            resultFile.append("Uh oh, got an IOException error!");
            e.printStackTrace();
        }
    }

    /** Runs a set of tests from the single SurReal file which 
     * has the given fileAddress.
     * 
     * @param language 
     * @param folderForTests
     * @param fileAddress address of file containing the individual test files to be used
     */
    public void runOnSingleFile(String language, String folderForTests, 
                                String fileAddress) {
        
        // Same format as runOnSingleFile(String), with the address taken relative to
        // folderForTests.
        resultFile.append("\n\n******");
        resultFile.append("Carrying out test in file: ");
        resultFile.append(folderForTests + fileAddress);
        resultFile.append("******\n");
        
        String record = null;
        try {
            FileReader fr = new FileReader(folderForTests + fileAddress);
            BufferedReader br = new BufferedReader(fr);
            record = new String();
            String realizedString;
            String expectedResult;
            while ((record = br.readLine()) != null) {
                recCount++;
                if (!record.equalsIgnoreCase("")) { // Skip blank lines
                    if (!record.startsWith(";")) {  // Skip comment lines
                        testCount++;
                        testCount4IndividualFile++;
                        realizedString = callRealizer(record);
                        resultFile.append("\n\nTest number ");
                        resultFile.append(testCount);
                        resultFile.append("\nObtained:\n");
                        resultFile.append(realizedString);
                        
                        
                        expectedResult = processExpectedResult(br.readLine());
                        System.out.println("Expected:\n" + expectedResult);
                        boolean success = realizedString.equals(expectedResult);
                        if (!success) {
                            failedTests.add(testCount);
                            resultFile.append("\nFailed!");
                            resultFile.append("\nExpected:\n    ");
                            resultFile.append(expectedResult);
                        } else {
                            successCount4IndividualFile++;
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("Uh oh, got an IOException error!");
            resultFile.append("Uh oh, got an IOException error!");
            e.printStackTrace();
        }
    }

    /**
     * @param input
     * @return
     */
    public String callRealizer(String input) {
        // The raw input line goes straight to the realizer; subclasses override this to convert it
        // first.
        return surRealRealizer.realize(input);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        
        // Relative to the working directory.
        String folderForTests = "../SurReal/tests/"; 
        MibeVex test = new MibeVex();
        test.runOnSetOfFiles("English", folderForTests, "test.txt");
    }
    
}
