package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class PPExpression extends Expression implements DiscourseEntity {

    private String preposition;
    private NPExpression head;

    PPExpression(String preposition, NPExpression head) {
        this.preposition = preposition;
        this.head = head;
    }

    public NPExpression getNPExpression() {
        return head;
    }

    public String getLexicalisedPrepposition() {
        return preposition;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
