package nil.generator.surreal.unifiers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;
import org.junit.jupiter.api.Test;

class Unifier23Test {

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
        assertTrue(unify(pair("algo"), pair("nil")));
        TableFD alternatives = FDFactory.getListFD();
        alternatives.add(pair("otro"));
        alternatives.add(pair("algo"));
        assertTrue(unify(pair("algo"), FDFactory.getPairFD("alt", alternatives)));
    }

    @Test
    void conflictAndNoneFail() {
        assertFalse(unify(pair("algo"), pair("distinto")));
        assertFalse(unify(pair("algo"), pair("none")));
        assertFalse(unify(FDFactory.getStringFD("algo"), FDFactory.getStringFD("none")));
    }
}
