package nil.generator.surreal.types;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;

/**
 * Walks the table's keys in HashMap order, which is unspecified. Each stored value is rebuilt into
 * the form it was added in.
 */
public class TableFDIterator implements java.util.Iterator {

	public HashMap fds;
	private Set keys;
	private Iterator it;

	TableFDIterator( HashMap table){
		fds = table;
		keys = fds.keySet();
		it = keys.iterator();
	}

	public boolean hasNext(){
		return it.hasNext();
	}

	public Object next(){
		String key = (String)it.next(); //get key
		GenericFD fd = (GenericFD)fds.get(key); //get associated fd
		GenericFD valueToReturn = null;
				
		if(fd.isValue()){ //If fd is value,
			AtomFD whatValue = (AtomFD)fd;
			String value = whatValue.getValue();
			// Atoms are stored under their own text, so a key equal to the value means the atom
			// was added bare. Otherwise it came from a pair.
			if(value.equalsIgnoreCase(key)){ //it means no pair
				valueToReturn = fd;
			}
			else{
				valueToReturn = FDFactory.getPairFD(key, fd);
			}
		}
		// A stored pair value came from an outer pair, so it is wrapped again under its key.
		if(fd.isPair()){
			valueToReturn = FDFactory.getPairFD(key, fd);
		}

		if(fd.isList()){ //a list without attribute is stored under an integer key
			valueToReturn = key.matches("[0-9]+") ? fd : FDFactory.getPairFD(key, fd);
		}

		return valueToReturn;
	}

	public void remove(){
	}
}
