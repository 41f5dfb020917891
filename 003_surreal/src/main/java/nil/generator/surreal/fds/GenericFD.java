package nil.generator.surreal.fds;

import nil.generator.surreal.FD;

/**
 * AtomFD, EntryFD and TableFD all extend this, so traversal can hold any node as a GenericFD and
 * branch on the is-methods.
 */
public interface GenericFD extends FD {

	/*
	 * The big problem of a generic FD is really a matter of *containment*: who
	 * contains who. This matters because more often than not there will be
	 * paths that refer to some other place in a global FD. In order to even
	 * *find* paths we need to be able to move upwards through the FD far beyond
	 * the level of this path's location. Therefore, we hold on to
	 * parents of leaves (and structures) so that we can travel up the parent 
	 * hierarchy until we find a structure that can satisfy a path or we just walk
	 * off the top of the structure.
	 */
	
	/*
	 * The checkParents method is there for debugging purposes.
	 */
	public boolean checkParents();

	/*
	 * The methods getParent and setParent exist so that we have
	 * access to the parent(s) of a GenericFD.
	 */
	public void setParent(GenericFD inputData);

	public GenericFD getParent();

	/*
	 * Tells whether this FD has a value for the given attribute.
	 */
	public boolean haveValue(String attr);
	
	/**
	 * This will send the whole FD out to the ground. 
	 */
	public GenericFD bringFDtoGround();
	
	/*
	 * The method isPath() allows us to find out if what we have is a path or
	 * not.
	 */
	public boolean isPath();

	/*
	 * The method getPath() allows us to get paths.
	 */
	public String getPath();

	/*
	 * The method canResolvePaths returns true when we do have all the components
	 * needed to resolve a path.
	 */
	public boolean canResolvePaths();

	/*
	 * The method resolvePaths() attempts to resolve any and all paths
	 * in a structure.
	 */
	public GenericFD resolvePaths();

	/*
	 * The method resolvePaths(path) attempts to resolve the path given by path.
	 */
	public GenericFD resolvePaths(String path);
	
	/**
	 * Returns a readable representation of this FD, indented by the given number of tabs.
	 */
	public String prettyPrint(int tabs);

	
	/**
	 * Type tests that guard casts in the linearisers. isValue comes before AtomFD, isPair before
	 * EntryFD, and isList before TableFD.
	 */
	public boolean isValue();
	
	public boolean isPair();
	
	public boolean isList();
	

}
