package nil.generator.conversions;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;

public class SurReal2TAPHandler {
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
        fd = fd.enrich("cat", atom);

        return fd;
    }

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
}
