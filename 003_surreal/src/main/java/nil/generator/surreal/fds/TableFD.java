package nil.generator.surreal.fds;

import java.util.Iterator;
import java.util.List;

public interface TableFD extends GenericFD {
	/*
	 * An FD that embodies a list of other FDs, with the usual methods for handling lists.
	 */
	public int size();

	public boolean isEmpty();

	public void add(GenericFD val);

	public void addAll(GenericFD val);

	public void addAll(List moreThanOne);

	public GenericFD get(int i);

	public Iterator iterator();

	public void remove(GenericFD o);

	/**
	 * Removes entries by attribute name, whereas remove(GenericFD) removes a given element.
	 */
	public void remove(String attr);
}
