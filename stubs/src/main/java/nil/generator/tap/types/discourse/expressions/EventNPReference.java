package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.Clause;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class EventNPReference extends NPExpression implements DiscourseEntity {

    private Clause message;

    EventNPReference(Clause message) {
        this.message = message;
    }

    public Clause getMessage() {
        return message;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
