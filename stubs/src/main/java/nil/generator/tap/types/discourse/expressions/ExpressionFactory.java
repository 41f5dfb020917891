package nil.generator.tap.types.discourse.expressions;

import java.util.List;
import nil.generator.tap.types.discourse.Clause;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class ExpressionFactory {

    public static PPExpression buildPreppositionalExpression(String preposition, NPExpression head) {
        return new PPExpression(preposition, head);
    }

    public static NPExpression buildProperNameReference(String name, String number, String gender) {
        return new NPProperNameReference(name, number, gender);
    }

    public static NPExpression buildEventReference(Clause message) {
        return new EventNPReference(message);
    }

    public static LexicalItem buildLexicalItem(String lex, String posTag) {
        return new LexicalItem(lex, posTag);
    }

    public static NPExpression buildCommonNounReference(String lex, String number, String gender, String definite) {
        return new NPCommonReference(lex, number, gender, definite);
    }

    public static NPExpression buildPronominalReference(String person, String number, String gender) {
        return new NPPronominalReference(person, number, gender);
    }

    public static NPExpression buildGenitivePronominalReference(String person, String number, String gender,
            String numberPossessed, String genderPossessed) {
        return new NPPronominalGenitiveReference(person, number, gender, numberPossessed, genderPossessed);
    }

    public static APExpression buildAdjectiveExpression(String lex, String degree, String direction) {
        return new APExpression(lex, degree, direction);
    }

    public static APExpression buildAdjectiveExpression(String lex) {
        return new APExpression(lex, null, null);
    }

    public static NPExpression buildCompositeNPReference(List<NPExpression> nps) {
        return new CompositeNPReference(nps);
    }

    public static APExpression buildCompositeAPReference(List<APExpression> aps) {
        return new CompositeAPReference(aps);
    }

    public static Expression buildCompositeExpression(List<Expression> expressions) {
        return new CompositeExpression(expressions);
    }
}
