package nil.generator.tap.types.discourse;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.resources.lexicalEntries.LexicalEntryVerb;
import nil.generator.tap.types.discourse.expressions.Expression;
import nil.generator.tap.types.discourse.expressions.NPExpression;
import nil.generator.tap.types.discourse.expressions.PPExpression;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class LexicalClause extends Clause implements DiscourseEntity {

    private NPExpression agent;
    private NPExpression object;
    private NPExpression indirectObject;
    private Expression attribute;
    private LexicalEntryVerb verb;
    private boolean reflexive = false;
    private boolean ommitVerb = false;
    private boolean dativeMove = false;
    private boolean emphaticPronoun = false;

    LexicalClause(NPExpression agent, String verb) {
        this.agent = agent;
        this.verb = new LexicalEntryVerb(verb);
    }

    public NPExpression getAgentReference() {
        return agent;
    }

    public NPExpression getObjectReference() {
        return object;
    }

    public void setObjectReference(NPExpression object) {
        this.object = object;
    }

    public NPExpression getIndObjectReference() {
        return indirectObject;
    }

    public void setIndObjectReference(NPExpression indirectObject) {
        this.indirectObject = indirectObject;
    }

    public Expression getAttributeReference() {
        return attribute;
    }

    public LexicalEntryVerb getLexicalisedVerb() {
        return verb;
    }

    public boolean isActionReflexive() {
        return reflexive;
    }

    public void makeActionReflexive() {
        this.reflexive = true;
    }

    public boolean getOmmitVerb() {
        return ommitVerb;
    }

    public void addPP(PPExpression pp) {
        getPPs().add(pp);
    }

    public boolean getDativeMove() {
        return dativeMove;
    }

    public void setDativeMove() {
        this.dativeMove = true;
    }

    public boolean getEmphaticPronoun() {
        return emphaticPronoun;
    }

    public void setEmphaticPronoun() {
        this.emphaticPronoun = true;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
