package nil.generator.surreal.tools;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.generator.surreal.exceptions.DefinedFeatureNotFoundException;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.DefinedEntryFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.GenericFD;

/**
 * Manages a repository of tagged features and their defined values that is used
 * when generating feature descriptions with definitions.  Definitions can be specified
 * for conjunctive and disjunctive features.
 */
public class Definitions {

    /**
     * List of features defined as disjunctions 
     */
    List<GenericFD> definedDisjunctions;
    /**
     * List of features defined as conjunctions 
     */
    List<GenericFD> definedConjunctions;
    /**
     * Set by every add and never reset, so it stays true once anything has been stored.
     */
    boolean definedConstructsPresent;

    /**
     * Default Constructor. 
     * Initializes the list of definitions to empty.
     */
    public Definitions() {
        definedDisjunctions = new LinkedList<GenericFD>();
        definedConjunctions = new LinkedList<GenericFD>();
        definedConstructsPresent = false;
    }

    /**
     * @return whether there are definitions already stored in this repository.
     */
    public boolean usesDefinedConstructs() {
        return definedConstructsPresent;
    }

    /**
     * Adds a new conjunctive definition to the repository.
     * @param definedConstruct the new definition, in GenericFD form
     */
    public void addConjunct(GenericFD definedConstruct) {
        definedConjunctions.add(definedConstruct);
        definedConstructsPresent = true;
    }

    /**
     * Adds a new disjunctive definition to the repository.
     * @param definedConstruct the new definition, in GenericFD form
     */
    public void addDisjunct(GenericFD definedConstruct) {
        definedDisjunctions.add(definedConstruct);
        definedConstructsPresent = true;
    }

    /**
     * True only for a pair whose attribute is def-alt or def-conj, ignoring case; values and lists
     * never count as definitions.
     */
    public boolean isDefinition(GenericFD candidateFD) {
        boolean is_it = false;
        if (candidateFD.isPair()) {
            EntryFD whatPair = (EntryFD) candidateFD;
            String attribute = whatPair.getAttribute();
            is_it = (attribute.equalsIgnoreCase("def-alt") || attribute.equalsIgnoreCase("def-conj"));
        }
        return is_it;
    }

    /**
     * Looks up a value FD by name, ignoring case, in the conjunctions first and then the
     * disjunctions, so a conjunction shadows a disjunction of the same name. Throws when no name
     * matches; returns null when the argument is not a value.
     */
    public GenericFD getDefinition(GenericFD value)
            throws DefinedFeatureNotFoundException {
        GenericFD definition = null;
        if (value.isValue()) {
            String name = ((AtomFD) value).getValue();
            boolean found = false;
            //search through the conjuncts in this grammar
            Iterator i = definedConjunctions.iterator();
            DefinedEntryFD nextConjunct = null;
            while (!found && i.hasNext()) {
                // Every stored entry must be a DefinedEntryFD, or this cast throws.
                nextConjunct = (DefinedEntryFD) i.next();
                found = nextConjunct.getName().equalsIgnoreCase(name);
                // This is assigned on every pass, but the loop stops right after a match, so on
                // success it holds the matching entry's value.
                definition = nextConjunct.getValue();
            }
            //if not found yet search through the disjuncts
            if (!found) {
                i = definedDisjunctions.iterator();
                DefinedEntryFD nextDisjunct = null;
                while (!found && i.hasNext()) {
                    nextDisjunct = (DefinedEntryFD) i.next();
                    found = nextDisjunct.getName().equalsIgnoreCase(name);
                    definition = nextDisjunct.getValue();
                }
            }
            if (!found) {
                System.out.println("Missing definition for reference "
                		+ value);
                throw new DefinedFeatureNotFoundException();
            }
        } else {
            System.out.println("FD used for reference to a definition was not value.");
        }
        return definition;
    }

    @Override
	public String toString() {
        String output = "Defined conjuncts:\n"
                + definedConjunctions
                + "\n"
                + "Defined disjuncts:\n"
                + definedDisjunctions;
        return output;
    }
}
