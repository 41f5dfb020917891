package mibevex;

import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.TableFD;

/**
 * Each entry is a noun followed by its expected forms; which forms depends on the position of its
 * file in the list.
 */
public class NounMorphologyTestSpanish extends MibeVexParameterisedFD {
    
    
    /** This method builds the corresponding FD for a Spanish noun 
     *  with the given number and gender.
     *  
     * @param nounToFlex 
     * @param number actually a string which states if the noun is in 
     *               "singular" or "plural"
     * @param gender actually a string which states if the noun is in 
     *               "masculine" or "femenine"
     * @return the corresponding FD
     */
    public FD buildNounFD(String nounToFlex, String number, String gender) {
        
        TableFD nounFD = FDFactory.getListFD();
        
        // All values are strings; gender uses the spelling femenine.
        nounFD.add(buildEntry("cat", "noun"));
        nounFD.add(buildEntry("proper", "no"));
        nounFD.add(buildEntry("lex", nounToFlex));
        nounFD.add(buildEntry("number", number));
        nounFD.add(buildEntry("gender", gender));
                
        return nounFD;
    }
    
    /** This parses an entry from a parameterised test file, which holds
     *  a noun followed by its expected forms.
     *  The set of files is intended to test the morphology of Spanish
     *  nouns.
     */
    public void parseSpecificTestEntry(String entry) {
        
        // Tokens are split on whitespace and the first is the noun to inflect. Too few tokens make
        // nextToken throw NoSuchElementException; extra ones are ignored.
        StringTokenizer st = new StringTokenizer(entry);
        String nounToFlex = st.nextToken();
        String expectedResult = "";
        
        // File 1 holds two forms: singular then plural masculine.
        if (fileCount == 1) {
            // First file - masculine forms
            
            // first singular
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "singular", 
                    "masculine"),
                    expectedResult);
        
            //   then plural
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "plural", "masculine"), 
                    expectedResult);
        }
        
        // File 2 holds two forms: singular then plural femenine.
        if (fileCount == 2) {
            // Second file - femenine forms

            // first singular
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "singular", "femenine"), 
                    expectedResult);
        
            //   then plural
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "plural", "femenine"), 
                    expectedResult);
        }
        
        // File 3 holds four forms in this order. Entries of any later file run no tests.
        if (fileCount == 3) {
            // Third file - masculine and femenine forms

            // first singular masculine
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "singular", "masculine"), 
                    expectedResult);
        
            //   then plural masculine
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "plural", "masculine"), 
                    expectedResult);
            
            // singular femenine
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "singular", "femenine"), 
                    expectedResult);
        
            //   then plural femenine
            expectedResult = st.nextToken();
            runSingleTest(buildNounFD(nounToFlex, "plural", "femenine"), 
                    expectedResult);
        }
                
        
    }
    
        
    /**
     * @param args
     */
    public static void main(String[] args) {
        
        String folderForTests = "../SurReal/tests/";

        NounMorphologyTestSpanish test = new NounMorphologyTestSpanish();

        // The order of the list file decides the format expected from each file.
        test.runOnSetOfFiles("Spanish", folderForTests, 
        "SpanishNounMorphologyTestFiles.txt");
        
    }
    
}
