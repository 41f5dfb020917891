/*
 * Builds FDs for clauses and single verbs from tables of name/value entries, and checks generated
 * Spanish verb forms against expected strings read from test entries. testSimpleClause tokenizes
 * one entry, takes the verb and walks a fixed list of tenses. Each per-tense method pulls its
 * forms from the shared tokenizer, prefixes the subject pronoun, builds the clause FD and calls
 * runSingleTest. paradigmItemCount is bumped before every check and reset for each entry. The
 * English and French subclasses override the per-tense methods and testSimpleClause but reuse
 * these builders.
 */
package mibevex;

import java.util.StringTokenizer;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

// This is a class to generate verb paradigm tests.
// Here, we do Spanish. For English and French, see the specific
// test classes.
//
// It builds clause FDs systematically with different verb tenses and
// persons, and then checks whether the result is the expected one.

public class VerbParadigmTestSpanish extends MibeVexParameterisedFD
{

  /**
   * Number of forms checked so far in the current entry. testSimpleClause sets it to 0, and it is
   * incremented just before each runSingleTest call, including in the subclasses.
   */
  int paradigmItemCount;

  public VerbParadigmTestSpanish() 
  {
  }

  /**
   * Wraps a pronoun description under the constituent name, such as agent or affected. proper is
   * fixed to pronominal, and person, number, gender and ommitted are added as entries.
   */
  public GenericFD buildConstituentFD(String constituent, String person, String number, 
          String gender, String ommitted)
  {
    TableFD pronounFD = FDFactory.getListFD();
    pronounFD.add(buildEntry("proper", "pronominal"));
    pronounFD.add(buildEntry("person", person));
    pronounFD.add(buildEntry("number", number));
    pronounFD.add(buildEntry("gender", gender));
    pronounFD.add(buildEntry("ommitted", ommitted));
    EntryFD constituentFD = FDFactory.getPairFD(constituent, pronounFD);
    return constituentFD;
  }

  /**
   * Nests the lexeme two levels deep, as action holding a lex pair that holds the string, rather
   * than as a flat entry.
   */
  public GenericFD buildActionFD(String lex)
  {
    GenericFD lexFD = FDFactory.getPairFD("lex", FDFactory.getStringFD(lex));
    EntryFD action = FDFactory.getPairFD("action", lexFD);
    return action;
  }

  /**
   * Builds a verb FD with no clause or subject, used for the participle and gerund, where the
   * expected form has no pronoun.
   */
  public GenericFD buildVerbFD(String lex, String tense, String number, String gender)
  {
    TableFD verbFD = FDFactory.getListFD();
    verbFD.add(buildEntry("cat", "verb"));
    verbFD.add(buildEntry("existential", "lexical"));
    verbFD.add(buildEntry("lex", lex));
    verbFD.add(buildEntry("tense", tense));
    verbFD.add(buildEntry("number", number));
    verbFD.add(buildEntry("gender", gender));
    return verbFD;
  }

  /**
   * The argument order here is number then person, while buildConstituentFD takes person then
   * number. The agent is always masculine and marked ommitted no, matching expected strings that
   * begin with a pronoun.
   */
  public FD buildClauseFD(String verbToFlex, String tense, String number, String person)
  {
    TableFD  clauseFD = FDFactory.getListFD();
    clauseFD.add(buildEntry("cat",    "clause"));
    clauseFD.add(buildEntry("tense",  tense));
    clauseFD.add(buildActionFD(verbToFlex));
    clauseFD.add(buildConstituentFD("agent", person, number, "masculine", "no"));
    return clauseFD;
  }

  /**
   * Adds a voice entry and a second constituent, affected, whose gender the caller chooses and
   * which is always marked ommitted no. Only the agent's ommitted value comes from the caller.
   */
  public FD buildTransitiveClauseFD(String verbToFlex, String voice, String tense, 
                                    String numberAgent, String personAgent, String ommitted,
                                    String genderAffected, String numberAffected, String personAffected)
  {
    TableFD  clauseFD = FDFactory.getListFD();
    clauseFD.add(buildEntry("cat",    "clause"));
    clauseFD.add(buildEntry("tense",  tense));
    clauseFD.add(buildEntry("voice",  voice));
    clauseFD.add(buildActionFD(verbToFlex));
    clauseFD.add(buildConstituentFD("agent", personAgent, numberAgent, "masculine", ommitted));
    clauseFD.add(buildConstituentFD("affected", personAffected, numberAffected, genderAffected, "no"));
    return clauseFD;
  }

  // if expected result has "_", replace with a space
  public String cleanExpectedResult(String result)
  {
    // The pattern is a regex, but underscore has no special meaning in it, so each underscore
    // becomes a space: tengo_hablado gives tengo hablado.
    return result.replaceAll("_", " ");
  }

  /**
   * Consumes eight tokens in the order yo, tú, él, nosotros, vosotros, ellos, then usted and
   * ustedes, which use person secondformal with singular and plural number. For example, with the
   * token hablo the first check expects yo hablo.
   */
  public void testSpecificTense(String verbToFlex, String tense, StringTokenizer st)
  {
    StringBuffer expectedResult = new StringBuffer();
    expectedResult.append("yo ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "first"), expectedResult.toString());  
    
    expectedResult = new StringBuffer();
    expectedResult.append("tú ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "second"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("él ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "third"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("nosotros ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "first"), expectedResult.toString());
    
    expectedResult = new StringBuffer();
    expectedResult.append("vosotros ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "second"), expectedResult.toString());

    expectedResult = new StringBuffer();
    expectedResult.append("ellos ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "third"), expectedResult.toString());

    // secondformal singular and second formal plural
    expectedResult = new StringBuffer();
    expectedResult.append("usted ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "secondformal"), expectedResult.toString());

    expectedResult = new StringBuffer();
    expectedResult.append("ustedes ");
    expectedResult.append(cleanExpectedResult(st.nextToken()));
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "secondformal"), expectedResult.toString());
  }

  /**
   * Reads one token and checks it as it stands, with no pronoun prefix and no underscore
   * replacement.
   */
  public void testParticiple(String verbToFlex, String tense, StringTokenizer st)
  {
    String expectedResult = st.nextToken();
    paradigmItemCount++;
    runSingleTest(buildVerbFD(verbToFlex,  tense, "singular", "masculine"), expectedResult);  
  }

  /**
   * Reads two tokens, tú then vosotros. The tense name alone marks the imperative, and the tokens
   * are appended without underscore replacement.
   */
  public void testImperativeTense(String verbToFlex, String tense, StringTokenizer st)
  {
    StringBuffer expectedResult = new StringBuffer();
    expectedResult.append("tú ");
    expectedResult.append(st.nextToken());
    paradigmItemCount++;
	
    runSingleTest(buildClauseFD(verbToFlex,  tense, "singular", "second"), expectedResult.toString());
  
    expectedResult = new StringBuffer();
    expectedResult.append("vosotros ");
    expectedResult.append(st.nextToken());
    paradigmItemCount++;
    runSingleTest(buildClauseFD(verbToFlex,  tense, "plural", "second"), expectedResult.toString());
  }

  /**
   * Same as testParticiple: one token, checked unchanged against a bare verb FD.
   */
  public void testGerundio(String verbToFlex, String tense, StringTokenizer st)
  {
    String expectedResult = st.nextToken();
    paradigmItemCount++;
    runSingleTest(buildVerbFD(verbToFlex,  tense, "singular", "masculine"), expectedResult);  
  }

  /**
   * Token order in an entry must match this call order exactly, since every method reads from the
   * shared st. An entry holds the verb, then 13 tenses of eight forms each, the participle, two
   * imperative forms and the gerund: 109 tokens in all. Missing tokens make nextToken throw
   * NoSuchElementException.
   */
  public void testSimpleClause(String entry)
  {
    paradigmItemCount = 0;

    StringTokenizer st = new StringTokenizer(entry);
    String verbToFlex = st.nextToken();
    testSpecificTense(verbToFlex, "presente", st);
    testSpecificTense(verbToFlex, "ptoImperfecto", st);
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
   * Treats every entry as a simple clause by handing it to testSimpleClause, which the subclasses
   * override.
   */
  public void parseSpecificTestEntry(String entry)
  {
    testSimpleClause(entry);
  }

  static public void main(String [] args)
  {
    String folderForTests = "../SurReal/tests/";
    VerbParadigmTestSpanish test = new VerbParadigmTestSpanish();
    test.runOnSetOfFiles("Spanish", folderForTests, "SpanishVerbTenseTestFiles.txt");
  }
}
