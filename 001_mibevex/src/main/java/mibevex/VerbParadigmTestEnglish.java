/*
 * Checks English verb generation for each person and tense. It reuses the Spanish paradigm test's
 * FD builders and test driver, and overrides only how each entry's tokens are consumed.
 * testSimpleClause splits an entry on whitespace and takes the first token as the verb. It then
 * hands one shared tokenizer to the per-tense methods in a fixed order, so an entry's forms must
 * follow that same order. Each form gets a subject pronoun prefixed and is sent, with the matching
 * clause FD, to runSingleTest.
 */
package mibevex;

import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.FDFactory;

// English verb paradigm test, adapted from the Spanish one
// (VerbParadigmTestSpanish).

public class VerbParadigmTestEnglish extends VerbParadigmTestSpanish
{

  public void testSpecificTense(String verbToFlex, String tense, StringTokenizer st)
  {
    StringBuffer expectedResult = new StringBuffer();
    expectedResult.append("I ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "first"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("you ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "second"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("he ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "third"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("we ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "first"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("you ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "second"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("they ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "third"), expectedResult.toString());
  }

  /**
   * Unlike the parent, the expected form carries no pronoun and keeps any underscores, and an
   * imperative mood entry is added to each clause FD. Two tokens are read: second person singular,
   * then plural.
   */
  public void testImperativeTense(String verbToFlex, String tense, StringTokenizer st)
  {
    paradigmItemCount++;

    FD clauseFD = buildClauseFD(verbToFlex,  tense, "singular", "second");
    clauseFD.enrich("mood", FDFactory.getStringFD("imperative"));
    runSingleTest(clauseFD, st.nextToken());
  
    paradigmItemCount++;
    clauseFD = buildClauseFD(verbToFlex,  tense, "plural", "second");
    clauseFD.enrich("mood", FDFactory.getStringFD("imperative"));
    runSingleTest(clauseFD, st.nextToken());
  }

  /**
   * An entry needs 33 tokens: the verb, six for each of five tenses and two for the imperative. A
   * shorter entry makes nextToken throw NoSuchElementException.
   */
  public void testSimpleClause(String entry)
  {
    paradigmItemCount = 0;
    StringTokenizer st = new StringTokenizer(entry);
    String verbToFlex = st.nextToken();
    testSpecificTense(verbToFlex, "present", st);
    testSpecificTense(verbToFlex, "past", st);
    testImperativeTense(verbToFlex, "imperative", st);

    testSpecificTense(verbToFlex, "presentPerfect", st);
    testSpecificTense(verbToFlex, "pastPerfect", st);
    testSpecificTense(verbToFlex, "future", st);
  }    

  static public void main(String [] args)
  {
    String folderForTests = "../SurReal/tests/";
    VerbParadigmTestEnglish test = new VerbParadigmTestEnglish();
    test.runOnSetOfFiles("English", folderForTests, "EnglishVerbTenseTestFiles.txt");
  }
    
}
