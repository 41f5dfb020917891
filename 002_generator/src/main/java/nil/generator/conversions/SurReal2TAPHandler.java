package nil.generator.conversions;

import nil.generator.surreal.FD;
import java.util.Iterator;

import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

public class SurReal2TAPHandler {
    /**
     * Returns a placeholder when there is no cat, so callers' comparisons match no category
     * instead of failing on null.
     */
    public static String getCat(FD data) {
        String cat = "<No cat found in FD>";

        if (data.haveAttribute("cat"))
            cat = ((AtomFD) data.getValueFor("cat")).getValue();
        return cat;
    }

    /**
     * a helper method to add category info to an FD where it is missing
     */
    public static FD addCatInfo(String cat, FD fd) {
        GenericFD atom = FDFactory.getStringFD(cat);
        // The FD returned by enrich is what the caller gets back.
        fd = fd.enrich("cat", atom);

        return fd;
    }

    /**
     * Only these three cats count as lexical items, compared ignoring case.
     */
    public static boolean isLexicalItem(String cat) {
        boolean is = false;

        if (cat.equalsIgnoreCase("conjunction-functor"))
            is = true;

        if (cat.equalsIgnoreCase("prep"))
            is = true;

        if (cat.equalsIgnoreCase("adverb"))
            is = true;

        return is;
    }

    /**
     * the grammars give the constituents a unified FD lacks the value none;
     * the converters take them as absent, so this copy leaves them out
     * (conjunction and sequence tails keep their closing none)
     */
    public static FD withoutNones(FD data) {
        // Pairs and lists are rebuilt with cleaned contents; any other FD is returned as is.
        if (data.isPair()) {
            EntryFD pair = (EntryFD) data;
            return FDFactory.getPairFD(pair.getAttribute(), (GenericFD) withoutNones(pair.getValue()));
        }
        if (data.isList()) {
            TableFD list = FDFactory.getListFD();
            Iterator i = ((TableFD) data).iterator();
            while (i.hasNext()) {
                GenericFD entry = (GenericFD) i.next();
                // An entry is dropped only if it is a pair whose value is an atom equal to "none"
                // (ignoring case) and whose attribute does not end in "-tail". For example, (voice
                // none) is dropped, while (conjunction-tail none) is kept. isValue is checked
                // before the AtomFD cast.
                boolean none = entry.isPair() && !((EntryFD) entry).getAttribute().endsWith("-tail")
                        && ((EntryFD) entry).getValue().isValue()
                        && ((AtomFD) ((EntryFD) entry).getValue()).getValue().equalsIgnoreCase("none");
                if (!none)
                    list.add((GenericFD) withoutNones(entry));
            }
            return list;
        }
        return data;
    }
}
