package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class NPPronominalGenitiveReference extends NPPronominalReference {

    private String numberPossessed;
    private String genderPossessed;

    NPPronominalGenitiveReference(String person, String number, String gender, String numberPossessed, String genderPossessed) {
        super(person, number, gender);
        this.numberPossessed = numberPossessed;
        this.genderPossessed = genderPossessed;
    }

    public String getNumberPossessed() {
        return numberPossessed;
    }

    public String getGenderPossessed() {
        return genderPossessed;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
