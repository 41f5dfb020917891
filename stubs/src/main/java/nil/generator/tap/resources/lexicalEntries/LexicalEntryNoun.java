package nil.generator.tap.resources.lexicalEntries;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class LexicalEntryNoun {

    private String lex;

    public LexicalEntryNoun(String lex) {
        this.lex = lex;
    }

    public String getLex() {
        return lex;
    }

    public boolean hasLexicalGender() {
        return false;
    }

    public String getLexicalGender() {
        return null;
    }
}
