package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class NPPronominalReference extends NPExpression implements DiscourseEntity {

    private String person;
    private String number;
    private String gender;
    private String typeOfPronoun;
    private String pronounCase;
    private String demonstrativeDistance;

    NPPronominalReference(String person, String number, String gender) {
        this.person = person;
        this.number = number;
        this.gender = gender;
    }

    public String getPerson() {
        return person;
    }

    public String getNumber() {
        return number;
    }

    public String getGender() {
        return gender;
    }

    public String getTypeOfPronoun() {
        return typeOfPronoun;
    }

    public void setTypeOfPronoun(String typeOfPronoun) {
        this.typeOfPronoun = typeOfPronoun;
    }

    public String getCase() {
        return pronounCase;
    }

    public void setCase(String pronounCase) {
        this.pronounCase = pronounCase;
    }

    public String getDemonstrativeDistance() {
        return demonstrativeDistance;
    }

    public void setDemonstrativeDistance(String demonstrativeDistance) {
        this.demonstrativeDistance = demonstrativeDistance;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
