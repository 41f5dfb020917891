package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.Discourse;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

/** A reported discourse, used as a noun phrase. */
public class DiscourseNPReference extends NPExpression implements DiscourseEntity {

    private Discourse discourse;

    public DiscourseNPReference(Discourse discourse) {
        this.discourse = discourse;
    }

    public Discourse getDiscourse() {
        return discourse;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
