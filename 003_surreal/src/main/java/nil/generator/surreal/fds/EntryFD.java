/*
 * An attribute paired with a value FD, which can flag itself as a definition.
 */
package nil.generator.surreal.fds;

public interface EntryFD extends GenericFD {
	public String getAttribute();

	public GenericFD getValue();
	
	public boolean isDefinition();
}
