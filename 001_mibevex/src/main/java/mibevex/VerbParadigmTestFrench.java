/*
 * Checks French verb generation by reusing the Spanish test's FD builders, its participle and
 * gerund tests and its tense names. It overrides only the pronouns prefixed to expected forms.
 * testSimpleClause feeds one tokenizer through the per-tense methods in the fixed order below, so
 * each entry's forms must be listed in that order. Each form is paired with a French subject
 * pronoun and checked against the clause FD built for the matching number and person.
 */
package mibevex;

import java.util.StringTokenizer;

// French verb paradigm test is like the Spanish one: subclass from
// VerbParadigmTestSpanish.

public class VerbParadigmTestFrench extends VerbParadigmTestSpanish
{

  /**
   * Reads eight tokens: je, tu, il, nous, vous, ils, then two formal second-person slots that both
   * take the vous prefix, singular before plural. Underscores in a token become spaces, so a
   * compound form fits in one whitespace-free token.
   */
  public void testSpecificTense(String verbToFlex, String tense, StringTokenizer st)
  {
    StringBuffer expectedResult = new StringBuffer();
    expectedResult.append("je ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "first"), expectedResult.toString());   
    expectedResult = new StringBuffer();
    expectedResult.append("tu ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "second"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("il ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "third"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("nous ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "first"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("vous ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "second"), expectedResult.toString());

    expectedResult = new StringBuffer();
    expectedResult.append("ils ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "third"), expectedResult.toString());

    // secondformal singular and second formal plural
    expectedResult = new StringBuffer();
    expectedResult.append("vous ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "secondformal"), expectedResult.toString());

    expectedResult = new StringBuffer();
    expectedResult.append("vous ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "secondformal"), expectedResult.toString());
  }

  /**
   * Reads two tokens, tu then vous, and appends them without underscore replacement. The clause FD
   * gets no mood entry, so the tense name alone marks the imperative.
   */
  public void testImperativeTense(String verbToFlex, String tense, StringTokenizer st)
  {
    StringBuffer expectedResult = new StringBuffer();
    expectedResult.append("tu ");
    expectedResult.append(st.nextToken());
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "second"), expectedResult.toString());
  
    expectedResult = new StringBuffer();
    expectedResult.append("vous ");
    expectedResult.append(st.nextToken());
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "second"), expectedResult.toString());
  }

  /**
   * The tense names are the Spanish parent's, passed as they stand to buildClauseFD. An entry
   * needs 109 tokens: the verb, eight for each of 13 finite tenses, two imperative forms, and one
   * each for the participle and the gerund.
   */
  public void testSimpleClause(String entry)
  {
    paradigmItemCount = 0;
    StringTokenizer st = new StringTokenizer(entry);
    String verbToFlex = st.nextToken();
    testSpecificTense(verbToFlex, "presente", st);
    testSpecificTense(verbToFlex, "ptoImperfecto", st);
    // Inherited: reads one token and checks it against a bare verb FD, with no pronoun prefix.
    testParticiple(verbToFlex, "participio", st);
    testSpecificTense(verbToFlex, "ptoPerfectoSimple", st);
    testSpecificTense(verbToFlex, "presenteSubjuntivo", st);
    testSpecificTense(verbToFlex, "imperfectoSubjuntivo", st);
    testSpecificTense(verbToFlex, "futuro", st);
    testSpecificTense(verbToFlex, "condicional", st);
    testImperativeTense(verbToFlex, "imperativo", st);
    testGerundio(verbToFlex, "gerundio", st);
    testSpecificTense(verbToFlex, "ptoPerfecto", st);
    testSpecificTense(verbToFlex, "ptoPluscuamperfecto", st);
    testSpecificTense(verbToFlex, "futuroPerfecto", st);
    testSpecificTense(verbToFlex, "condicionalPerfecto", st);
    testSpecificTense(verbToFlex, "ptoPerfectoSubjuntivo", st);
    testSpecificTense(verbToFlex, "ptoPluscuamperfectoSubjuntivo", st);
  }    

  /**
   * The language label, the test folder and the list file name are passed to the inherited
   * runOnSetOfFiles.
   */
  static public void main(String [] args)
  {
    String folderForTests = "../SurReal/tests/";
    VerbParadigmTestFrench test = new VerbParadigmTestFrench();
    test.runOnSetOfFiles("French", folderForTests, "FrenchVerbTenseTestFiles.txt");
  }
}
