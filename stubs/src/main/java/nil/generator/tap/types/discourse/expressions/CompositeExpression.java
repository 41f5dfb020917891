package nil.generator.tap.types.discourse.expressions;

import java.util.List;
import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class CompositeExpression extends Expression implements DiscourseEntity {

    private boolean realiseAsConjunction = true;

    CompositeExpression(List<Expression> expressions) {
        this.expressions = expressions;
    }

    public boolean getRealiseAsConjunction() {
        return realiseAsConjunction;
    }

    public void setNotRealiseAsConjunction() {
        this.realiseAsConjunction = false;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
