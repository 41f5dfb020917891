package nil.generator.tap.types.discourse.expressions;

import java.util.LinkedList;
import java.util.List;
import nil.generator.tap.types.discourse.RelativeClause;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public abstract class NPExpression extends Expression {

    private boolean person = false;
    private boolean ommitHead = false;
    private String quantity;
    private String order;
    private NPExpression possessor;
    private NPExpression describer;
    private NPExpression aposition;
    private boolean nounDescribersAsConjunction = false;
    private boolean postDescribersAsConjunction = false;
    private List<NPExpression> nounDescribers = new LinkedList<NPExpression>();
    private List<APExpression> properties = new LinkedList<APExpression>();
    private List<PPExpression> relations = new LinkedList<PPExpression>();
    private List<RelativeClause> relativeClauses = new LinkedList<RelativeClause>();

    public boolean isPerson() {
        return person;
    }

    public void setIsPerson() {
        this.person = true;
    }

    public boolean getOmmitHead() {
        return ommitHead;
    }

    public void setOmmitHead() {
        this.ommitHead = true;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public NPExpression getPossessor() {
        return possessor;
    }

    public void setPossessor(NPExpression possessor) {
        this.possessor = possessor;
    }

    public NPExpression getDescriber() {
        return describer;
    }

    public void setDescriber(NPExpression describer) {
        this.describer = describer;
    }

    public NPExpression getAposition() {
        return aposition;
    }

    public void setAposition(NPExpression aposition) {
        this.aposition = aposition;
    }

    public List<NPExpression> getNounDescribersToMention() {
        return nounDescribers;
    }

    public boolean realiseNounDescribersAsConjunction() {
        return nounDescribersAsConjunction;
    }

    public void setNounDescribersAsConjunction() {
        this.nounDescribersAsConjunction = true;
    }

    public List<APExpression> getPropertiesToMention() {
        return properties;
    }

    public boolean realisePostDescribersAsConjunction() {
        return postDescribersAsConjunction;
    }

    public void setPostDescribersAsConjunction() {
        this.postDescribersAsConjunction = true;
    }

    public List<PPExpression> getRelationsToMention() {
        return relations;
    }

    public List<RelativeClause> getRelativeClauses() {
        return relativeClauses;
    }

    public void includeToMention(NPExpression nounDescriber) {
        nounDescribers.add(nounDescriber);
    }

    public void includeToMention(APExpression property) {
        properties.add(property);
    }

    public void includeToMention(PPExpression relation) {
        relations.add(relation);
    }

    public void includeToMention(RelativeClause relativeClause) {
        relativeClauses.add(relativeClause);
    }
}
