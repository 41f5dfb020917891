package nil.generator.surreal.tools;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.GenericFD;

public interface FDParser {

    /**
     * Same parse as parseStringForFD, returned as the FD type.
     */
    public FD parseStringForFDInterface(String thisString);

    //parses thisString and returns the feature description that corresponds to it
    public GenericFD parseStringForFD(String thisString);
}
