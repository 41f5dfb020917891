package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.DiscourseEntity;
import nil.generator.tap.resources.lexicalEntries.LexicalEntryNoun;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class NPCommonReference extends NPExpression implements DiscourseEntity {

    private LexicalEntryNoun noun;
    private String number;
    private String gender;
    private String definite;
    private boolean uncountable = false;
    private String demonstrative;

    NPCommonReference(String lex, String number, String gender, String definite) {
        this.noun = new LexicalEntryNoun(lex);
        this.number = number;
        this.gender = gender;
        this.definite = definite;
    }

    public LexicalEntryNoun getLexicaEntryForNoun() {
        return noun;
    }

    public String getGender() {
        return gender;
    }

    public String getDefinite() {
        return definite;
    }

    public String getNumber() {
        return number;
    }

    public boolean getUncountable() {
        return uncountable;
    }

    public void setUncountable() {
        this.uncountable = true;
    }

    public String getDemonstrative() {
        return demonstrative;
    }

    public void setDemonstrative(String demonstrative) {
        this.demonstrative = demonstrative;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
