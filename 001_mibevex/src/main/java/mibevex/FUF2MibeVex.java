package mibevex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.tools.FDParser;
import nil.generator.surreal.tools.FDParserFactory;

/** Runs tests contained in a FUF input file, using the SurReal realizer
 *
 */
public class FUF2MibeVex extends MibeVex {
	
	/**
	 * One parser per instance, reused for every test input of the run.
	 */
	FDParser parser = FDParserFactory.getFDParser();
	

	/* (non-Javadoc)
	 * @see mibevex.MibeVex#callRealizer(java.lang.String)
	 */
	@Override
	public String callRealizer(String input) {
		// Kept when the converter gives null, so such a test fails unless its expected result is
		// this same text.
		String result = "<Functionality not implemented yet>";
		FD surRealData;
		
		System.out.println("\n\n\n****** Next test ");
		   
		  FD fufData = parser.parseStringForFDInterface(input);
		  
		  // Now convert into SurReal format
		  surRealData = FUF2SurRealConverter.fuf2surReal(fufData); 
		  System.out.println("\nFor FUF input:\n" + fufData);
		  System.out.println("\nObtained SurReal conversion:\n" + surRealData);
		  
		  // The converter gives null for input it cannot convert; the realizer is then not called.
		  if (surRealData != null) {
			  result = surRealRealizer.realize(surRealData);
		  }
		  
		  return result;
	}

	
	/** Runs a set of tests from the single FUF file which 
	 * has the given fileAddress.
	 */
	public void runOnSingleFile(String fileAddress) {
		String record = null;
		System.out.println("\n******");
		System.out.println("Carrying out test in file: " + fileAddress);
		System.out.println("******\n");
		
		StringTokenizer st;
		try {
			FileReader fr = new FileReader(fileAddress);
			BufferedReader br = new BufferedReader(fr);
			record = new String();
			String fufInputSoFar = "";
			String testName;
			String expectedResult = "<expected result not available>";
			while ((record = br.readLine()) != null) {
				// Counts every line read, blank and comment lines included.
				recCount++;
				testName = "<test name not available>";
				if (!record.equalsIgnoreCase("")) { // Skip blank lines
					if (!record.startsWith(";")) {  // Skip comment lines
						// Order matters: the pending test runs before testCount is incremented, so
						// a failure is recorded under that test's own number, and before
						// expectedResult is reset for the new test.
						if (record.startsWith("(def-test ")) {
													
							// First check to see if we already have a FUF input that we 
							// can test out.
							runTest(fufInputSoFar, expectedResult);
							fufInputSoFar = "";
							testCount++;
							// The expected result belongs to the test that starts here
							expectedResult = "<expected result not available>";
							System.out.println("\nTest number " + testCount);
							st = new StringTokenizer(record, " ");
							// The line needs a name after "(def-test", or nextToken throws
							// NoSuchElementException; the second token is the name.
							testName = st.nextToken();
							testName = st.nextToken();
							System.out.println("Found FUF test: " + testName);
						} else {
							// Trimmed so that indented quotes and comments are recognised.
							record = record.trim();
							if (record.startsWith("\"")) {
								// Then we have reached the expected result
								// Remove the double quotes
								expectedResult = record.substring(1, record.length() - 1);
								System.out.println("Found expected result:\n    " + expectedResult);
							} else if (!record.startsWith(";")) {
								// Else we still have to treat the next entry as input
								fufInputSoFar = fufInputSoFar + "\n" + record;
							}
						}
						
					}
				}
			}
			// The last test of the file ends with the file
			runTest(fufInputSoFar, expectedResult);
			br.close();
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
	}

	/** Realises the FUF input of the current test, if any, and judges the result.
	 */
	private void runTest(String fufInputSoFar, String expectedResult) {
		// Empty input, as at the first "(def-test", runs nothing and records no failure.
		if (!fufInputSoFar.equalsIgnoreCase("")) {
			// Remove just the final closing bracket
			fufInputSoFar = fufInputSoFar.substring(0, fufInputSoFar.length() - 1);
			System.out.println("Found FUF input:\n" + fufInputSoFar);
			String result = callRealizer(fufInputSoFar);
			
			System.out.println("Obtained:\n" + result);
			boolean success = result.equals(expectedResult);
			if (!success) {
				failedTests.add(testCount);
				System.out.println("Failed!");
				System.out.println("Obtained:\n    " + result);
				System.out.println("Expected:\n    " + expectedResult);
			}
		}
	}
		
		/** Runs a set of tests from the single FUF file which 
		 * has the given fileAddress in the folder where tests
		 * are located.
		 * 
		 * @param language 
		 * @param folderForTests
		 * @param fileAddress address of the FUF test file to be used
		 */
	public void runOnFile(String language, String folderForTests, String fileAddress) {
		  // Resets the counters and the failed list, so each call numbers its tests from 1.
		  setUpRealizer(language);  
		  
		  runOnSingleFile(folderForTests + fileAddress);
		  System.out.println("Ran " + testCount + " tests.");
		  System.out.println("Failed " + failedTests.size() + " tests:\n" + failedTests);
		  
	}


	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		String folderForTests = "../SurReal/tests/English/";
			
		FUF2MibeVex test = new FUF2MibeVex();

		test.runOnFile("English", folderForTests, "ir.txt");
	}

}
