package nil.generator.tap.types.discourse;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.expressions.LexicalItem;
import nil.generator.tap.types.discourse.expressions.NPExpression;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class ExistentialClause extends Clause implements DiscourseEntity {

    private NPExpression reference;
    private LexicalItem state;

    ExistentialClause(NPExpression reference) {
        this.reference = reference;
    }

    public NPExpression getReference() {
        return reference;
    }

    public LexicalItem getState() {
        return state;
    }

    public void setState(LexicalItem state) {
        this.state = state;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
