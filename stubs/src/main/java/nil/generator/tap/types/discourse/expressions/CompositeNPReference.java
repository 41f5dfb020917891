package nil.generator.tap.types.discourse.expressions;

import java.util.List;
import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class CompositeNPReference extends NPExpression implements DiscourseEntity {

    private List<NPExpression> nps;
    private boolean realiseAsConjunction = true;

    CompositeNPReference(List<NPExpression> nps) {
        this.nps = nps;
    }

    /** Feminine when every part is, masculine otherwise. */
    public String getGender() {
        for (NPExpression np : nps) {
            String gender = null;
            if (np instanceof NPCommonReference)
                gender = ((NPCommonReference) np).getGender();
            if (np instanceof NPProperNameReference)
                gender = ((NPProperNameReference) np).getGender();
            if (np instanceof NPPronominalReference)
                gender = ((NPPronominalReference) np).getGender();
            if (!"femenine".equalsIgnoreCase(gender))
                return "masculine";
        }
        return "femenine";
    }

    public List<NPExpression> getNPExpressions() {
        return nps;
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
