/*
 * Plays the TAP host once (TAP itself is not part of this repository): builds a discourse from the
 * stand-in TAP types, realises it through SurReal's TAP module in English and, with the setting
 * tap.outputLanguage=Spanish, in Spanish, and turns the full FD of the last sentence back into a
 * TAP clause. Run from the checkout's root (see README.md).
 */
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import nil.generator.conversions.SurReal2TAPConverter;
import nil.generator.surreal.SurRealFactory;
import nil.generator.tap.modules.surfaceRealizers.impl.TAP2SurRealSurfaceRealizerImpl;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.ClauseFactory;
import nil.generator.tap.types.discourse.LexicalClause;
import nil.generator.tap.types.discourse.expressions.DiscourseNPReference;
import nil.generator.tap.types.discourse.expressions.ExpressionFactory;
import nil.generator.tap.types.discourse.expressions.NPCommonReference;
import nil.generator.tap.types.discourse.expressions.NPExpression;
import nil.generator.tap.types.discourse.expressions.PPExpression;

public class TapHostExample {

    /** The words of the discourse in one language: cat eat fish in garden house big dog John Mary sing say happy */
    static Clause discourse(String[] w, String feminine) {
        List<Clause> clauses = new LinkedList<Clause>();


        clauses.add(ClauseFactory.buildCopulativeClause(
                ExpressionFactory.buildCommonNounReference(w[5], "singular", feminine, "yes"),
                ExpressionFactory.buildAdjectiveExpression(w[6])));

        clauses.add(ClauseFactory.buildExistentialClause(
                ExpressionFactory.buildCommonNounReference(w[7], "singular", "masculine", "no")));

        List<NPExpression> couple = Arrays.asList(
                ExpressionFactory.buildProperNameReference(w[8], "singular", "masculine"),
                ExpressionFactory.buildProperNameReference(w[9], "singular", "femenine"));
        clauses.add(ClauseFactory.buildLexicalClause(ExpressionFactory.buildCompositeNPReference(couple), w[10]));

        Clause reported = ClauseFactory.buildClauseCollection(Arrays.asList(ClauseFactory.buildCopulativeClause(
                ExpressionFactory.buildPronominalReference("first", "singular", "femenine"),
                ExpressionFactory.buildAdjectiveExpression(w[12]))));
        LexicalClause says = (LexicalClause) ClauseFactory.buildLexicalClause(
                ExpressionFactory.buildProperNameReference(w[9], "singular", "femenine"), w[11]);
        says.setObjectReference(new DiscourseNPReference(reported));
        clauses.add(says);

        LexicalClause eats = (LexicalClause) ClauseFactory.buildLexicalClause(
                ExpressionFactory.buildCommonNounReference(w[0], "singular", "masculine", "yes"), w[1]);
        eats.setObjectReference(ExpressionFactory.buildCommonNounReference(w[2], "singular", "masculine", "no"));
        eats.addPP(ExpressionFactory.buildPreppositionalExpression(w[3],
                ExpressionFactory.buildCommonNounReference(w[4], "singular", "masculine", "yes")));
        clauses.add(eats);

        return ClauseFactory.buildClauseCollection(clauses);
    }

    public static void main(String[] args) {
        String[] english = {"cat", "eat", "fish", "in", "garden", "house", "big", "dog", "John", "Mary", "sing", "say", "happy"};
        String[] spanish = {"gato", "comer", "pescado", "en", "jardín", "casa", "grande", "perro", "Juan", "María", "cantar", "decir", "feliz"};

        System.out.println(new TAP2SurRealSurfaceRealizerImpl().realize(discourse(english, "neuter")));

        System.setProperty("tap.outputLanguage", "Spanish");
        System.out.println(new TAP2SurRealSurfaceRealizerImpl().realize(discourse(spanish, "femenine")));

        Clause clause = SurReal2TAPConverter.buildClauseFromFD(SurRealFactory.getRealizer().getFullFD4LastInputRealised()).getClauses().get(0);
        LexicalClause lexical = (LexicalClause) clause;
        System.out.println("Agent:  " + ((NPCommonReference) lexical.getAgentReference()).getLexicaEntryForNoun().getLex());
        System.out.println("Verb:   " + lexical.getLexicalisedVerb().getActualVerb() + " (" + lexical.getTense() + ")");
        System.out.println("Object: " + ((NPCommonReference) lexical.getObjectReference()).getLexicaEntryForNoun().getLex());
        for (PPExpression pp : lexical.getPPs())
            System.out.println("Modifier: " + pp.getLexicalisedPrepposition() + " "
                    + ((NPCommonReference) pp.getNPExpression()).getLexicaEntryForNoun().getLex());
    }
}
