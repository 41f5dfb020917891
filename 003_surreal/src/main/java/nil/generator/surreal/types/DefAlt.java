package nil.generator.surreal.types;

import nil.generator.surreal.fds.DefinedEntryFD;
import nil.generator.surreal.fds.GenericFD;

/**
 * Class for a Definition-Fragment. <br>
 * A Definition-Fragment is a DLT term
 */
public class DefAlt
        extends PairFunctionalDescription
        implements DefinedEntryFD
{

    private static final long serialVersionUID = -6162078367543575588L;

    private String name;

    /**
     * A named definition stored as a pair labelled "def-alt". It reports itself as a definition
     * and as a disjunction. The name is kept apart from the pair's attribute.
     */
    public DefAlt(String nameGiven, GenericFD val)
    {
        attribute = "def-alt";
        value = val;
        name = nameGiven;
    }

    /**
     * Returns the name of this defined Entry
     * 
     * @return (String) name of defined entry
     */
    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return attribute + " " + name + " " + value;
    }

    public boolean isDefinition()
    {
        return true;
    }

    public boolean isDisjunction()
    {
        return true;
    }
}
