/*
 * Feeds FD strings to the shared SurReal realizer in English and checks each finished sentence.
 * The output is capitalised, ends in a period or question mark, and has no trailing space. The
 * cases cover tense, voice, mood, polarity, process type, question word order, noun-phrase order,
 * conjunction lists and bare words. They also cover the queries available after a realisation, and
 * the trace file.
 */
package nil.generator.surreal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnglishRealizerTest {

    /**
     * The realizer comes from SurRealFactory, and other test classes switch it to other languages.
     * Setting English on every call keeps these results independent of test order.
     */
    private String realize(String fd) {
        SurReal realizer = SurRealFactory.getRealizer();
        realizer.switchLanguage("English");
        return realizer.realize(fd);
    }

    /**
     * A third-person singular feminine pronoun. It gives She as subject, and her as object or
     * after by in the passive.
     */
    private static final String PRONOUN = "((proper pronominal) (person third) (number singular) (gender femenine))";

    @Test
    void clausesOfEachProcessMoodAndVoice() {
        assertEquals("She has gone.", realize("((cat clause) (tense presentPerfect) (action (lex go)) (agent " + PRONOUN + "))"));
        // In the passive, the plural affected cats becomes the subject and were agrees with it.
        // The pronoun agent takes the form her after by.
        assertEquals("The cats were seen by her.", realize("((cat clause) (tense past) (voice passive) (action (lex see)) (agent " + PRONOUN + ") (affected ((lex cat) (number plural))))"));
        // dative-move yes puts the indirect object her before the affected a book.
        assertEquals("John gave her a book.", realize("((cat clause) (tense past) (dative-move yes) (action (lex give)) (agent ((proper yes) (lex John))) (affected ((lex book) (definite no))) (indirect-object ((proper pronominal) (person third) (gender femenine))))"));
        assertEquals("Does she like cheese?", realize("((cat clause) (tense present) (mood interrogative) (action (lex like)) (agent " + PRONOUN + ") (affected ((lex cheese) (proper uncountable))))"));
        assertEquals("He does not like cheese.", realize("((cat clause) (tense present) (polarity negative) (action (lex like)) (agent ((proper pronominal) (person third) (gender masculine))) (affected ((lex cheese) (proper uncountable))))"));
        // An imperative with no agent and no tense gives the bare verb, with the affected
        // following it.
        assertEquals("Open the door.", realize("((cat clause) (mood imperative) (action (lex open)) (affected ((lex door) (definite yes))))"));
        assertEquals("I am not tired.", realize("((cat clause) (tense present) (process copulative) (polarity negative) (agent ((proper pronominal) (person first))) (attribute ((cat adjective-phrase) (lex tired))))"));
        // In an existential clause, were agrees with the plural agent and the state adjective
        // follows it.
        assertEquals("There were tickets available.", realize("((cat clause) (tense past) (process existential) (agent ((lex ticket) (definite no) (number plural))) (state ((cat adjective) (lex available))))"));
    }

    @Test
    void questionsPutTheFirstAuxiliaryBeforeTheSubject() {
        String you = "(agent ((proper pronominal) (person second)))";
        // Only the first auxiliary moves before the subject, and not stays after it: Will you not,
        // Do you not, Is there not.
        assertEquals("Will you not come?", realize("((cat clause) (tense future) (mood interrogative) (polarity negative) (action (lex come)) " + you + ")"));
        assertEquals("Had she eaten?", realize("((cat clause) (tense pastPerfect) (mood interrogative) (action (lex eat)) (agent " + PRONOUN + "))"));
        assertEquals("Can you swim?", realize("((cat clause) (tense present) (modal can) (mood interrogative) (action (lex swim)) " + you + ")"));
        assertEquals("Do you not like tea?", realize("((cat clause) (tense present) (mood interrogative) (polarity negative) (action (lex like)) " + you + " (affected ((lex tea) (proper uncountable))))"));
        // In a passive question, was moves in front and the participle stays after the subject.
        // With presentPerfect, has moves and been stays.
        assertEquals("Was the book written by Tolstoy?", realize("((cat clause) (tense past) (voice passive) (mood interrogative) (action (lex write)) (agent ((proper yes) (lex Tolstoy))) (affected ((lex book) (definite yes))))"));
        assertEquals("Has the book been written by Tolstoy?", realize("((cat clause) (tense presentPerfect) (voice passive) (mood interrogative) (action (lex write)) (agent ((proper yes) (lex Tolstoy))) (affected ((lex book) (definite yes))))"));
        assertEquals("Is there not a doctor?", realize("((cat clause) (tense present) (mood interrogative) (polarity negative) (process existential) (agent ((lex doctor) (definite no))))"));
        assertEquals("Will the soup be hot?", realize("((cat clause) (tense future) (process copulative) (mood interrogative) (agent ((lex soup) (definite yes))) (attribute ((cat adjective-phrase) (lex hot))))"));
        // In a past question with dative move, did takes the tense and give stays bare.
        assertEquals("Did John give her a book?", realize("((cat clause) (tense past) (mood interrogative) (dative-move yes) (action (lex give)) (agent ((proper yes) (lex John))) (affected ((lex book) (definite no))) (indirect-object " + PRONOUN + "))"));
    }

    @Test
    void nounPhrasesConjunctionsAndBareWords() {
        // The noun phrase follows this order: possessor, ordinal, quantity, describer, noun, then
        // the pp-complement.
        assertEquals("Her first three small cats with a hat.", realize("((cat np) (lex cat) (number plural) (ordinal first) (quantity three) (possessor (head ((cat possessive-adjective) (person third) (gender femenine)))) (describer ((cat adjective-phrase) (lex small))) (pp-complement ((cat pp) (prep ((cat prep) (lex with))) (head ((cat np) (lex hat) (definite no))))))"));
        // The list is nested through conjunction-tail and ends with none. Commas separate the
        // items, and and comes before the last one.
        assertEquals("A cat, a dog and a bird.", realize("((cat conjunction) (type np) (conjunct ((lex cat) (definite no))) (conjunction-tail ((cat conjunction-tail) (conjunct ((lex dog) (definite no))) (conjunction-tail ((cat conjunction-tail) (conjunct ((lex bird) (definite no))) (conjunction-tail none))))))"));
        // Even a single bare participle is capitalised and gets a period.
        assertEquals("Written.", realize("((cat verb) (lex write) (tense pastParticiple) (number singular))"));
    }

    @Test
    void queriesAfterRealisation() {
        realize("((cat clause) (tense past) (action (lex sing)) (agent ((proper yes) (lex Mary))))");
        SurReal realizer = SurRealFactory.getRealizer();
        // The stored FD holds the inflected verb at action v lex, so sang stands in place of the
        // lemma sing.
        assertEquals("sang", realizer.getFullFD4LastInputRealised().findValue("action v lex").toString().trim());
        // Only substrings are checked, including the spelling miliseconds as the statistics text
        // writes it.
        assertTrue(realizer.getConfiguration().contains("TenseHandlerEnglish2"));
        assertTrue(realizer.getStatistics().contains("miliseconds in total"));
    }

    @Test
    void unknownTenseLeavesTheVerbUninflected() {
        // An unrecognised tense gives no inflection: walk stays bare and does not agree with the
        // cat.
        assertEquals("The cat walk.", realize("((cat clause) (tense pasttt) (action (lex walk)) (agent ((lex cat) (definite yes))))"));
    }

    @Test
    void traceIsWrittenToAPlainFileName() throws Exception {
        // The bare name resolves against the working directory. The file is deleted in finally
        // even when the assertion fails.
        java.io.File file = new java.io.File("trace-check.txt");
        try {
            TraceHandler.initialiseTrace();
            TraceHandler.addToTrace("FINISHED!");
            TraceHandler.dumpTraceToDisk(file.getName());
            // The single trace entry is written followed by a newline.
            assertEquals("FINISHED!\n", java.nio.file.Files.readString(file.toPath()));
        } finally {
            file.delete();
        }
    }
}
