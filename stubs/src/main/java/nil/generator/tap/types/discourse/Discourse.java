package nil.generator.tap.types.discourse;

import java.util.List;

/*
 * Stand-in for TAP's API (the host generation pipeline, not part of this repository):
 * only the members SurReal's TAP module calls, written from its callers.
 */

public class Discourse {

    /** The clauses of a collection; null for a simple clause. */
    protected List<Clause> clauses;

    public List<Clause> getClauses() {
        return clauses;
    }
}
