package nil.generator.tap.types.discourse;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.tap.types.discourse.expressions.NPExpression;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class CopulativeClause extends Clause implements DiscourseEntity {

    private NPExpression reference;
    private Expression attribute;
    private String specialVerbChoice;

    CopulativeClause(NPExpression reference, Expression attribute) {
        this.reference = reference;
        this.attribute = attribute;
    }

    public NPExpression getReference() {
        return reference;
    }

    public Expression getAttributeReference() {
        return attribute;
    }

    public boolean haveSpecialVerbChoice() {
        return specialVerbChoice != null;
    }

    public String getSpecialVerbChoice() {
        return specialVerbChoice;
    }

    public void setSpecialVerbChoice(String verb) {
        this.specialVerbChoice = verb;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
