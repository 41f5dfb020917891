/*
 * Marks an FD whose content is one string, read through getValue.
 */
package nil.generator.surreal.fds;

public interface AtomFD extends GenericFD {
	String getValue();
}
