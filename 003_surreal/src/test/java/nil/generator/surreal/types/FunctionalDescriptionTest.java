/*
 * Exercises how GenericFD values from the parser and FDFactory behave: path lookup, equality,
 * value replacement, grounding of an alt pair, and how TableFunctionalDescription and
 * ListFunctionalDescription keep entries, labels and parent links when entries are added or
 * copied. Each test builds its own values, so the tests share no state.
 */
package nil.generator.surreal.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.tools.FDParserFactory;
import org.junit.jupiter.api.Test;

class FunctionalDescriptionTest {

    @Test
    void pathsEqualityReplacementAndGrounding() {
        // The parsed value holds pair a, whose value is a nested table with b 1, and pair c 2. The
        // lookups below walk these paths.
        GenericFD fd = FDParserFactory.getFDParser().parseStringForFD("((a ((b 1))) (c 2))");
        // Path x b starts at a label that is not present, and the test expects null rather than an
        // exception.
        assertNull(fd.findValue("x b"));
        // A whole table is expected to differ from a single pair, even one equal to one of its
        // entries.
        assertFalse(fd.equals(FDFactory.getPairFD("c", "2")));
        // Replacing under the absent label x must leave the existing paths untouched, as the next
        // assertion checks.
        fd.replaceValue("x", FDFactory.getStringFD("3"));
        assertEquals("1", fd.findValue("a b").toString());
        // Grounding an alt pair whose value is a single string is expected to give just that
        // string, x.
        assertEquals("x", FDFactory.getPairFD("alt", FDFactory.getStringFD("x")).bringFDtoGround().toString());
    }

    @Test
    void tableKeepsLabelsParentsAndEntries() {
        TableFunctionalDescription table = new TableFunctionalDescription();
        table.add(FDFactory.getPairFD("a", "1"));
        assertFalse(table.equals(FDFactory.getPairFD("a", "1")));
        // replaceValue overwrites the value of the table's pair a, so getValueFor then returns 2.
        table.replaceValue("a", FDFactory.getStringFD("2"));
        assertEquals("2", table.getValueFor("a").toString());

        ListFunctionalDescription list = new ListFunctionalDescription();
        list.add(FDFactory.getPairFD("b", "1"));
        table.add(FDFactory.getPairFD("l", list));
        // enrich adds pair c 3 inside the list labelled l, and the returned value reaches it
        // through path l c.
        assertEquals("3", table.enrich("l", FDFactory.getPairFD("c", "3")).findValue("l c").toString());
        ListFunctionalDescription bare = new ListFunctionalDescription();
        // A bare list without a label becomes an entry of the table, and adding it makes the table
        // its parent.
        table.add(bare);
        assertSame(table, bare.getParent());

        TableFunctionalDescription other = new TableFunctionalDescription();
        other.add(new ListFunctionalDescription());
        // other starts with one entry and addAll brings in table's three entries (a, l and the
        // bare list), giving 4. The copied pair a then reports other as its parent.
        other.addAll(table);
        assertEquals(4, other.size());
        assertSame(other, other.getValueFor("a").getParent());
        boolean labelledList = false;
        // Scans every entry with the raw iterator to check that the labelled list l is still there
        // as a pair after the copy.
        for (java.util.Iterator i = other.iterator(); i.hasNext();) {
            GenericFD next = (GenericFD) i.next();
            labelledList |= next.isPair() && next.haveAttribute("l");
        }
        assertTrue(labelledList);
    }
}
