package nil.generator.tap.types.discourse;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.expressions.Expression;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class ExpressionClause extends Clause implements DiscourseEntity {

    private Expression reference;

    ExpressionClause(Expression reference) {
        this.reference = reference;
    }

    public Expression getReference() {
        return reference;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
