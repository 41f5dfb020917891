package nil.generator.tap.types.discourse;

import java.util.LinkedList;
import java.util.List;
import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.tap.types.discourse.expressions.NPExpression;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class ClauseFactory {

    public static Clause buildClauseCollection(int identifier) {
        return new Clause(new LinkedList<Clause>());
    }

    public static Clause buildClauseCollection(List<Clause> clauses) {
        return new Clause(clauses);
    }

    public static Clause buildExpressionClause(Expression reference) {
        return new ExpressionClause(reference);
    }

    public static RelativeClause buildRelativeClause() {
        return new RelativeClause();
    }

    public static Clause buildExistentialClause(NPExpression reference) {
        return new ExistentialClause(reference);
    }

    public static Clause buildCopulativeClause(NPExpression reference, Expression attribute) {
        return new CopulativeClause(reference, attribute);
    }

    public static Clause buildCopulativeClause(NPExpression reference) {
        return new CopulativeClause(reference, null);
    }

    public static Clause buildLexicalClause(NPExpression agent, String verb) {
        return new LexicalClause(agent, verb);
    }
}
