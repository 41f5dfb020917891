/*
 * Checks Unifier22 against one grammar. The tests expect each constituent named in cset to be
 * unified at its own path, and expect a failure there to fail the whole call. They also expect an
 * alt-wait to try its alternatives once its preconditions are met.
 */
package nil.generator.surreal.unifiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import nil.generator.surreal.FD;
import nil.generator.surreal.tools.FDParserFactory;
import org.junit.jupiter.api.Test;

class Unifier22Test {

    /**
     * The grammar has four alternatives chosen by cat. s names sub as a constituent, vp names obj,
     * np needs n sg and adds det the, and q holds an alt-wait whose preconditions both test x.
     */
    private static final String GRAMMAR = "((alt (((cat s) (cset (sub))) ((cat vp) (cset (obj))) ((cat np) (n sg) (det the))"
            + " ((cat q) (alt-wait (((precondition x) (precondition x)) ((y 1) (y 2))))))) (dummy x))";

    private FD unify(String input) {
        Unifier22 unifier = new Unifier22();
        unifier.setGrammar(FDParserFactory.getGrammarParser().parseStringForFD(GRAMMAR));
        return unifier.unify(FDParserFactory.getFDParser().parseStringForFD(input));
    }

    @Test
    void constituentsAreUnifiedAtTheirOwnPathAndTheirFailureCounts() {
        // Path sub obj reaches the np, which gets det the from the grammar. With n pl the np
        // alternative fails, and the whole call returns null.
        assertEquals("the", unify("((cat s) (sub ((cat vp) (obj ((cat np) (n sg))))))").findValue("sub obj det").toString());
        assertNull(unify("((cat s) (sub ((cat vp) (obj ((cat np) (n pl))))))"));
    }

    @Test
    void altWaitWithItsPreconditionsMetTriesItsAlternatives() {
        // The input has x, so the alt-wait runs. y 2 matches its second alternative, while y 3
        // matches neither and gives null.
        assertNotNull(unify("((cat q) (x a) (y 2))"));
        assertNull(unify("((cat q) (x a) (y 3))"));
    }
}
