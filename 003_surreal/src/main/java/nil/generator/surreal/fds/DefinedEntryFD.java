/*
 * An entry FD that also carries a name and reports whether it is a disjunction.
 */
package nil.generator.surreal.fds;

public interface DefinedEntryFD extends EntryFD {
	public String getName();

	public boolean isDisjunction();
}
