/*
 * Runs Unifier10 on a parsed input and a parsed grammar, then compares the printed result after
 * collapsing each whitespace run into one space.
 */
package nil.generator.surreal.unifiers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import nil.generator.surreal.tools.FDParserFactory;
import org.junit.jupiter.api.Test;

class Unifier10Test {

    private String unify(String input, String grammar) {
        return String.valueOf(new Unifier10().unify(FDParserFactory.getFDParser().parseStringForFD(input),
                FDParserFactory.getGrammarParser().parseStringForFD(grammar), "")).replaceAll("\\s+", " ");
    }

    @Test
    void patternIsKeptAndFailedAlternativeLeavesNoTrace() {
        // A pattern attribute that is equal on both sides stays in the result unchanged.
        assertEquals("( (pattern (a b) ) (x 1) ) ", unify("((pattern (a b)) (x 1))", "((pattern (a b)) (x 1))"));
        // The first alternative conflicts on w (e against z), so only the second alternative's v f
        // is added, and r 2 from the failed alternative must not appear.
        assertEquals("( (y (q 1) ) (w e) (v f) ) ", unify("((y ((q 1))) (w e))", "((alt (((y ((q 1) (r 2))) (w z)) ((v f)))))"));
    }
}
