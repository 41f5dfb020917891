package nil.generator.tap.types.discourse.expressions;

import nil.generator.surreal.FD;
import nil.generator.tap.modules.surfaceRealizers.Visitor2FD;
import nil.generator.tap.types.discourse.DiscourseEntity;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class LexicalItem extends Expression implements DiscourseEntity {

    private String lex;
    private String posTag;

    LexicalItem(String lex, String posTag) {
        this.lex = lex;
        this.posTag = posTag;
    }

    public String getPOSTag() {
        return posTag;
    }

    public String getLexicalisedItem() {
        return lex;
    }

    public FD acceptVisitor(Visitor2FD visitor) {
        return visitor.process(this);
    }
}
