package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class APExpression extends Expression implements DiscourseEntity {

    private String adjective;
    private String number;
    private String gender;
    private String degree;
    private String direction;
    private String definite;
    private String adverb;
    private NPExpression termOfComparison;
    private PPExpression ppComplement;

    APExpression(String adjective, String degree, String direction) {
        this.adjective = adjective;
        this.degree = degree;
        this.direction = direction;
    }

    public String getLexicalisedAdjective() {
        return adjective;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDegree() {
        return degree;
    }

    public String getDirection() {
        return direction;
    }

    public String getDefinite() {
        return definite;
    }

    public void setDefinite(String definite) {
        this.definite = definite;
    }

    public String getLexicalisedAdverb() {
        return adverb;
    }

    public void setAdverb(String adverb) {
        this.adverb = adverb;
    }

    public NPExpression getTermOfComparisonExpression() {
        return termOfComparison;
    }

    public void setTermOfComparisonExpression(NPExpression termOfComparison) {
        this.termOfComparison = termOfComparison;
    }

    public PPExpression getPPComplement() {
        return ppComplement;
    }

    public void setPPComplement(PPExpression ppComplement) {
        this.ppComplement = ppComplement;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
