package nil.generator.tap.resources.lexicalEntries;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class LexicalEntryVerb {

    private String verb;
    private String particle;

    /** A phrasal verb is given as the verb and its particle, e.g. "give up". */
    public LexicalEntryVerb(String lexicalisation) {
        String[] parts = lexicalisation.trim().split(" ", 2);
        this.verb = parts[0];
        this.particle = parts.length > 1 ? parts[1] : null;
    }

    public String getActualVerb() {
        return verb;
    }

    public boolean isPhrasal() {
        return particle != null;
    }

    public String getPhrasalPrepposition() {
        return particle;
    }
}
