/*
 * Builds discourse with the TAP clause and expression factories, realises it with
 * TAP2SurRealSurfaceRealizerImpl and compares the exact text, trailing spaces and newlines
 * included. A lone clause comes out as one sentence followed by a space, while a clause collection
 * puts a newline after each sentence. Several tests read the last unified FD from the realizer
 * shared through SurRealFactory and turn it back into TAP clauses. Tests that change the output
 * language or the full-sentence format restore English and the format in finally blocks, because
 * later tests expect them.
 */
package nil.generator.tap.modules.surfaceRealizers.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import nil.generator.conversions.SurReal2TAPConverter;
import nil.generator.surreal.SurRealFactory;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.ClauseFactory;
import nil.generator.tap.types.discourse.CopulativeClause;
import nil.generator.tap.types.discourse.LexicalClause;
import nil.generator.tap.types.discourse.RelativeClause;
import nil.generator.tap.types.discourse.expressions.APExpression;
import nil.generator.tap.types.discourse.expressions.DiscourseNPReference;
import nil.generator.tap.types.discourse.expressions.ExpressionFactory;
import nil.generator.tap.types.discourse.expressions.NPCommonReference;
import nil.generator.tap.types.discourse.expressions.NPExpression;
import nil.generator.tap.types.discourse.expressions.NPProperNameReference;

import org.junit.jupiter.api.Test;

class TAP2SurRealSurfaceRealizerImplTest {

    /**
     * Holds one realizer per test instance. Language and format changes made through it are undone
     * before each test ends.
     */
    private final TAP2SurRealSurfaceRealizerImpl realizer = new TAP2SurRealSurfaceRealizerImpl();

    /**
     * The definite argument takes yes or no, giving the or a in English. For example, fish with no
     * comes out as a fish.
     */
    private static NPExpression noun(String lex, String number, String gender, String definite) {
        return ExpressionFactory.buildCommonNounReference(lex, number, gender, definite);
    }

    /**
     * Proper names are always singular here; only the gender varies.
     */
    private static NPExpression name(String name, String gender) {
        return ExpressionFactory.buildProperNameReference(name, "singular", gender);
    }

    /**
     * Returns a new clause on each call, so a test that adds adverbs or PPs to it touches no other
     * test's clause. Realised alone in English, it reads The cat eats a fish in the garden.
     */
    private static LexicalClause catEatsFishInGarden() {
        LexicalClause clause = (LexicalClause) ClauseFactory.buildLexicalClause(noun("cat", "singular", "neuter", "yes"), "eat");
        clause.setObjectReference(noun("fish", "singular", "neuter", "no"));
        clause.addPP(ExpressionFactory.buildPreppositionalExpression("in", noun("garden", "singular", "neuter", "yes")));
        return clause;
    }

    @Test
    void discourseOfEachClauseKind() {
        Clause said = ClauseFactory.buildClauseCollection(Arrays.asList(ClauseFactory.buildCopulativeClause(
                ExpressionFactory.buildPronominalReference("first", "singular", "masculine"), ExpressionFactory.buildAdjectiveExpression("happy"))));
        LexicalClause says = (LexicalClause) ClauseFactory.buildLexicalClause(name("Mary", "femenine"), "say");
        says.setObjectReference(new DiscourseNPReference(said));
        Clause discourse = ClauseFactory.buildClauseCollection(Arrays.asList(catEatsFishInGarden(),
                ClauseFactory.buildCopulativeClause(noun("house", "singular", "neuter", "yes"), ExpressionFactory.buildAdjectiveExpression("big")),
                ClauseFactory.buildExistentialClause(noun("dog", "plural", "neuter", "no")),
                ClauseFactory.buildLexicalClause(ExpressionFactory.buildCompositeNPReference(Arrays.asList(name("John", "masculine"), name("Mary", "femenine"))), "sing"),
                says));
        // Five clauses give five lines, each ending in a period, a space and a newline. The
        // composite agent makes sing plural, and the plural indefinite dog gives There are dogs.
        assertEquals("The cat eats a fish in the garden. \nThe house is big. \nThere are dogs. \nJohn and Mary sing. \nMary says \"I am happy\". \n",
                realizer.realize(discourse));
    }

    /**
     * Builds a clause where who says said, with said as the quoted object through a
     * DiscourseNPReference. The speaker is masculine whatever the name.
     */
    private static LexicalClause saying(String who, Clause said) {
        LexicalClause says = (LexicalClause) ClauseFactory.buildLexicalClause(name(who, "masculine"), "say");
        says.setObjectReference(new DiscourseNPReference(said));
        return says;
    }

    @Test
    void reportedSpeechComesOutWholeInTheRealizersLanguage() {
        Clause hungryDog = ClauseFactory.buildCopulativeClause(noun("dog", "singular", "neuter", "yes"), ExpressionFactory.buildAdjectiveExpression("hungry"));
        // A quoted single clause keeps its capital, and the period goes after the closing quote.
        assertEquals("Peter says \"The dog is hungry\". ", realizer.realize(saying("Peter", hungryDog)));
        LexicalClause says = saying("Peter", ClauseFactory.buildClauseCollection(Arrays.asList(hungryDog)));
        Clause discourse = ClauseFactory.buildClauseCollection(Arrays.asList(says, catEatsFishInGarden()));
        try {
            realizer.switchOffFormatAsFullSentence();
            // With the full-sentence format off, the quoted clause loses its capital and the
            // period. The collection still ends the line with a space and a newline.
            assertEquals("Peter says \"the dog is hungry\" \n", realizer.realize(ClauseFactory.buildClauseCollection(Arrays.asList(says))));
        } finally {
            realizer.switchOnFormatAsFullSentence();
        }
        // The property is set before the new realizer is built, so it starts in Spanish. After
        // switchLanguage moves it to English, the quoted clause must come out in English too.
        System.setProperty("tap.outputLanguage", "Spanish");
        try {
            TAP2SurRealSurfaceRealizerImpl switched = new TAP2SurRealSurfaceRealizerImpl();
            switched.switchLanguage("English");
            assertEquals("Peter says \"The dog is hungry\". \nThe cat eats a fish in the garden. \n", switched.realize(discourse));
        } finally {
            // Clears the property and switches the field's realizer back to English, so the tests
            // after this one realise in English.
            System.clearProperty("tap.outputLanguage");
            realizer.switchLanguage("English");
        }
    }

    @Test
    void eventPrepositionalPhraseComesOutAsAModifierClause() {
        Clause left = ClauseFactory.buildLexicalClause(name("Peter", "masculine"), "leave");
        left.setTense("past");
        Clause sang = ClauseFactory.buildLexicalClause(name("Mary", "femenine"), "sing");
        sang.setTense("past");
        ((LexicalClause) left).addPP(ExpressionFactory.buildPreppositionalExpression("because", ExpressionFactory.buildEventReference(sang)));
        assertEquals("Peter left because Mary sang. ", realizer.realize(left));
    }

    @Test
    void relativeClauseAndClauseConjunction() {
        LexicalClause called = (LexicalClause) ClauseFactory.buildLexicalClause(ExpressionFactory.buildPronominalReference("third", "singular", "femenine"), "call");
        // The inner agent pronoun is omitted, so only that called follows woman. With relation
        // target agent, the woman fills the subject of call.
        called.getAgentReference().setOmmit();
        called.setTense("past");
        RelativeClause that = ClauseFactory.buildRelativeClause();
        that.setSpecifiedMarker("that");
        that.setRelationTarget("agent");
        that.setMessage(called);
        NPExpression woman = noun("woman", "singular", "femenine", "yes");
        woman.includeToMention(that);
        Clause smiled = ClauseFactory.buildLexicalClause(woman, "smile");
        smiled.setTense("past");
        Clause danced = ClauseFactory.buildLexicalClause(name("Tom", "masculine"), "dance");
        danced.setTense("past");
        Clause both = ClauseFactory.buildClauseCollection(Arrays.asList(smiled, danced));
        // Joins the two clauses with and into one sentence. Wrapping the pair in an outer
        // collection adds the trailing newline.
        both.setRealizeAsConjunction();
        assertEquals("The woman that called smiled and Tom danced. \n", realizer.realize(ClauseFactory.buildClauseCollection(Arrays.asList(both))));
    }

    @Test
    void questionsKeepTheirSubject() {
        LexicalClause eats = (LexicalClause) ClauseFactory.buildLexicalClause(name("Peter", "masculine"), "eat");
        eats.setObjectReference(noun("fish", "singular", "neuter", "no"));
        eats.setMood("interrogative");
        // An interrogative lexical clause gets do-support: Does goes before the subject and eat
        // stays bare.
        assertEquals("Does Peter eat a fish? ", realizer.realize(eats));
        Clause big = ClauseFactory.buildCopulativeClause(noun("house", "singular", "neuter", "yes"), ExpressionFactory.buildAdjectiveExpression("big"));
        big.setMood("interrogative");
        // A copulative question moves is in front of the subject instead.
        assertEquals("Is the house big? ", realizer.realize(big));
        // Realises an FD directly through the shared SurReal realizer, then converts its unified
        // FD back to TAP. The result keeps the interrogative mood and the feminine pronoun
        // subject. It comes back as a collection, hence the newline.
        SurRealFactory.getRealizer().realize("((cat clause) (tense present) (mood interrogative) (action (lex like)) (agent ((proper pronominal) (person third) (gender femenine))) (affected ((lex apple) (definite yes) (number plural))))");
        assertEquals("Does she like the apples? \n", realizer.realize(SurReal2TAPConverter.buildClauseFromFD(SurRealFactory.getRealizer().getFullFD4LastInputRealised())));
    }

    @Test
    void fullSentenceSwitch() {
        try {
            realizer.switchOffFormatAsFullSentence();
            // With the full-sentence format off, the sentence starts in lower case and has no
            // period, but the trailing space stays.
            assertEquals("the cat eats a fish in the garden ", realizer.realize(catEatsFishInGarden()));
        } finally {
            realizer.switchOnFormatAsFullSentence();
        }
        assertEquals("The cat eats a fish in the garden. ", realizer.realize(catEatsFishInGarden()));
    }

    @Test
    void phrasalParticleComesOutOnceAndStaysOutOfTheClause() {
        LexicalClause gaveUp = (LexicalClause) ClauseFactory.buildLexicalClause(name("Tom", "masculine"), "give up");
        gaveUp.setTense("past");
        assertEquals("Tom gave up. ", realizer.realize(gaveUp));
        // Realising the same clause twice gives the same text, so the particle up is not added
        // again on the second run.
        assertEquals("Tom gave up. ", realizer.realize(gaveUp));
        // The particle is not stored in the clause's PP list.
        assertEquals(0, gaveUp.getPPs().size());
        LexicalClause looks = (LexicalClause) ClauseFactory.buildLexicalClause(name("Peter", "masculine"), "look up");
        looks.setObjectReference(noun("word", "singular", "neuter", "yes"));
        looks.addPP(ExpressionFactory.buildPreppositionalExpression("in", noun("dictionary", "singular", "neuter", "yes")));
        // With an object, the particle comes straight after the verb and before the object, and
        // the real PP follows.
        assertEquals("Peter looks up the word in the dictionary. ", realizer.realize(looks));
    }

    @Test
    void conjunctionOfNounPhrasesKeepsItsGender() {
        // The Spanish realizer is built while the property says Spanish. The finally block clears
        // the property and resets the field's realizer to English.
        System.setProperty("tap.outputLanguage", "Spanish");
        try {
            TAP2SurRealSurfaceRealizerImpl spanish = new TAP2SurRealSurfaceRealizerImpl();
            Clause tall = ClauseFactory.buildCopulativeClause(ExpressionFactory.buildCompositeNPReference(
                    Arrays.asList(name("María", "femenine"), name("Ana", "femenine"))), ExpressionFactory.buildAdjectiveExpression("alto"));
            // Two feminine names joined by y make the copula plural and turn alto into the
            // feminine plural altas.
            assertEquals("María y Ana son altas. ", spanish.realize(tall));
            APExpression red = ExpressionFactory.buildAdjectiveExpression("rojo");
            // Here number and gender are set on the adjective itself, and they match las casas.
            red.setNumber("plural");
            red.setGender("femenine");
            assertEquals("Las casas son rojas. ", spanish.realize(ClauseFactory.buildCopulativeClause(noun("casa", "plural", "femenine", "yes"), red)));
        } finally {
            System.clearProperty("tap.outputLanguage");
            realizer.switchLanguage("English");
        }
    }

    @Test
    void unifiedClauseBackToTAP() {
        // Only the side effect matters: realise stores the unified FD that
        // getFullFD4LastInputRealised returns next.
        realizer.realize(catEatsFishInGarden());
        // The converter returns a collection. Its first clause carries the agent, verb, object and
        // PP of the realised clause.
        LexicalClause clause = (LexicalClause) SurReal2TAPConverter.buildClauseFromFD(
                SurRealFactory.getRealizer().getFullFD4LastInputRealised()).getClauses().get(0);
        assertEquals("cat", ((NPCommonReference) clause.getAgentReference()).getLexicaEntryForNoun().getLex());
        assertEquals("eat", clause.getLexicalisedVerb().getActualVerb());
        assertEquals("fish", ((NPCommonReference) clause.getObjectReference()).getLexicaEntryForNoun().getLex());
        assertEquals("in", clause.getPPs().get(0).getLexicalisedPrepposition());
        assertEquals("garden", ((NPCommonReference) clause.getPPs().get(0).getNPExpression()).getLexicaEntryForNoun().getLex());
    }

    @Test
    void unifiedAdjunctsAndRelativeClauseBackToTAP() {
        LexicalClause chases = catEatsFishInGarden();
        // The adverb is added through the list returned by getAdverbs. It comes back after the
        // round trip, so the clause itself was changed.
        chases.getAdverbs().add(ExpressionFactory.buildLexicalItem("quickly", "adverb"));
        chases.addPP(ExpressionFactory.buildPreppositionalExpression("with", noun("dog", "singular", "neuter", "yes")));
        realizer.realize(chases);
        LexicalClause clause = (LexicalClause) SurReal2TAPConverter.buildClauseFromFD(
                SurRealFactory.getRealizer().getFullFD4LastInputRealised()).getClauses().get(0);
        assertEquals("quickly", clause.getAdverbs().get(0).getLexicalisedItem());
        assertEquals("in", clause.getPPs().get(0).getLexicalisedPrepposition());
        // PPs come back in the order they were added: in first, with second.
        assertEquals("with", clause.getPPs().get(1).getLexicalisedPrepposition());

        RelativeClause that = ClauseFactory.buildRelativeClause();
        that.setSpecifiedMarker("that");
        // With relation target affected, the book fills the object of write, giving that Mary
        // writes.
        that.setRelationTarget("affected");
        that.setMessage(ClauseFactory.buildLexicalClause(name("Mary", "femenine"), "write"));
        NPExpression book = noun("book", "singular", "neuter", "yes");
        book.includeToMention(that);
        assertEquals("The book that Mary writes is long. ", realizer.realize(ClauseFactory.buildCopulativeClause(book, ExpressionFactory.buildAdjectiveExpression("long"))));
        CopulativeClause copulative = (CopulativeClause) SurReal2TAPConverter.buildClauseFromFD(
                SurRealFactory.getRealizer().getFullFD4LastInputRealised()).getClauses().get(0);
        // In the copulative clause, the relative clause hangs on the subject reference. It
        // survives the round trip with its marker and its verb.
        RelativeClause relative = copulative.getReference().getRelativeClauses().get(0);
        assertEquals("that", relative.getSpecifiedMarker());
        assertEquals("write", ((LexicalClause) relative.getMessage()).getLexicalisedVerb().getActualVerb());
    }
}
