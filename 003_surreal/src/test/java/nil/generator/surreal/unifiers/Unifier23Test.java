/*
 * Tests Unifier23 in two ways. One sets the input with setTotalFD and reads a boolean from
 * unify(grammar, path). The other calls setGrammar and then unify(input), which returns a result.
 * The cases cover plain matches, the values nil and none, alternatives, undoing of a failed
 * alternative, and nested alt-wait blocks that wait on a path filled by a later constituent.
 */
package nil.generator.surreal.unifiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import nil.generator.surreal.tools.FDParserFactory;
import org.junit.jupiter.api.Test;

class Unifier23Test {

    /**
     * Each call uses a fresh unifier, so one case's total value never carries over into another.
     */
    private boolean unify(GenericFD input, GenericFD grammar) {
        Unifier23 unifier = new Unifier23();
        unifier.setTotalFD(input);
        return unifier.unify(grammar, "");
    }

    private GenericFD pair(String value) {
        return FDFactory.getPairFD("valor", FDFactory.getStringFD(value));
    }

    @Test
    void matchNilAndAltSucceed() {
        assertTrue(unify(pair("algo"), pair("algo")));
        // nil in the grammar is expected to accept the input's value.
        assertTrue(unify(pair("algo"), pair("nil")));
        TableFD alternatives = FDFactory.getListFD();
        alternatives.add(pair("otro"));
        alternatives.add(pair("algo"));
        assertTrue(unify(pair("algo"), FDFactory.getPairFD("alt", alternatives)));
    }

    @Test
    void conflictAndNoneFail() {
        assertFalse(unify(pair("algo"), pair("distinto")));
        // none in the grammar fails against a present value, both as a pair value and, in the next
        // case, as a bare string.
        assertFalse(unify(pair("algo"), pair("none")));
        assertFalse(unify(FDFactory.getStringFD("algo"), FDFactory.getStringFD("none")));
    }

    private String unifyTexts(String input, String grammar) {
        Unifier23 unifier = new Unifier23();
        unifier.setTotalFD(FDParserFactory.getFDParser().parseStringForFD(input));
        // Asserts success first, then prints the total value, which the unifier has changed in
        // place.
        assertTrue(unifier.unify(FDParserFactory.getGrammarParser().parseStringForFD(grammar), ""));
        return unifier.getTotalFD().toString().replaceAll("\\s+", " ");
    }

    @Test
    void failedAlternativeIsUndoneAndNilTakesTheGroundedGrammar() {
        // The first alternative would add x a but then conflicts on y (c against b). The expected
        // output has no x a, so those additions are undone before the second alternative's z d and
        // v f are appended after the input's pairs.
        assertEquals("( (a 1) (sub ( (y c) (w e) (z d) (v f) ) ) ) ",
                unifyTexts("((a 1) (sub ((y c) (w e))))", "((a 1) (sub (alt (((x a) (y b)) ((z d) (v f))))))"));
        // When the input has a nil, the grammar's table under a takes its place, with alt (x y)
        // grounded to its first option, x.
        assertEquals("( (a (b x) ) (c d) ) ", unifyTexts("((a nil) (c d))", "((a (b (alt (x y)))) (c d))"));
    }

    @Test
    void frozenAltWaitThatFreezesAnotherOneWhenResolvedStillFinishes() {
        Unifier23 unifier = new Unifier23();
        // The np alt-wait waits on {^ ^ obj y}. In this grammar, y 1 comes only from the cat o
        // alternative of obj, a later constituent. Choosing q 1 then opens a second alt-wait on {^
        // ^ w}, which neither the input nor the grammar supplies, and the call is still expected
        // to return a result.
        unifier.setGrammar(FDParserFactory.getGrammarParser().parseStringForFD("((cat s) (cset (sub obj third)))"
                + " ((cat np) (alt-wait (((precondition {^ ^ obj y}) (precondition {^ ^ obj y}))"
                + " (((q 1) (alt-wait (((precondition {^ ^ w}) (precondition {^ ^ w})) ((r 1) (r 2))))) ((q 2))))))"
                + " ((cat o) (y 1)) ((cat t) (k 1))"));
        assertNotNull(unifier.unify(FDParserFactory.getFDParser().parseStringForFD(
                "((cat s) (sub ((cat np))) (obj ((cat o))) (third ((cat t))))")));
    }
}
