package nil.generator.tap.types.discourse.expressions;

import java.util.List;
import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class CompositeAPReference extends APExpression {

    private List<APExpression> aps;
    private boolean realiseAsConjunction = false;

    CompositeAPReference(List<APExpression> aps) {
        super(null, null, null);
        this.aps = aps;
    }

    public List<APExpression> getAPExpressions() {
        return aps;
    }

    public boolean getRealiseAsConjunction() {
        return realiseAsConjunction;
    }

    public void setRealiseAsConjunction() {
        this.realiseAsConjunction = true;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
