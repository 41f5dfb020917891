package nil.generator.tap.types.discourse;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class RelativeClause extends Clause implements DiscourseEntity {

    private String specifiedMarker;
    private String relationTarget;
    private Clause message;

    RelativeClause() {
    }

    public boolean useMarker() {
        return specifiedMarker != null;
    }

    public String getSpecifiedMarker() {
        return specifiedMarker;
    }

    public void setSpecifiedMarker(String marker) {
        this.specifiedMarker = marker;
    }

    public String getRelationTarget() {
        return relationTarget;
    }

    public void setRelationTarget(String target) {
        this.relationTarget = target;
    }

    public Clause getMessage() {
        return message;
    }

    public void setMessage(Clause message) {
        this.message = message;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
