/*
 * Keeps functional descriptions in a HashMap keyed by attribute. A pair is split into a key and a
 * value, an atom is stored under its own text, and a list is stored under a running integer key;
 * each stored entry gets this table as parent. iterator uses TableFDIterator to turn the keys and
 * values back into pairs, atoms and lists, and equals, checkParents and prettyPrint all walk those
 * rebuilt entries in hash order. replaceValue and enrich follow a space-separated path of labels
 * down the tree. isList answers true.
 */
package nil.generator.surreal.types;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.GenericFD;
import nil.generator.surreal.fds.TableFD;

public class TableFunctionalDescription extends AbstractFunctionalDescription implements TableFD {

	private static final long serialVersionUID = 8720628472833450587L;
	
	public HashMap<String, GenericFD> fds = new HashMap<String, GenericFD>();
	/**
	 * Next key for a list that has no attribute, so the keys run "0", "1", and so on. It only
	 * grows.
	 */
	private int integerKey = 0;

	public TableFunctionalDescription(){
	}

	public int size(){
		return fds.size();
	}

	public boolean isEmpty(){
		return fds.isEmpty();
	}

	/**
	 * A repeated key overwrites the earlier entry, so adding (color blue) and then (color red)
	 * keeps only red. The atom "red" is stored under the key "red". An fd of none of the three
	 * kinds is dropped.
	 */
	public void add( GenericFD fd ){
		System.out.println("The list of fds of this entry is:\n" + fds);
		System.out.println("The fd to add is:\n" + fd);
		if(fd.isPair()){
			EntryFD fdToAdd = (EntryFD)fd;
			String key = fdToAdd.getAttribute();
			GenericFD value = fdToAdd.getValue();
			value.setParent(this);
			fds.put(key, value);
		}
		if(fd.isValue()){
			AtomFD fdToAdd = (AtomFD)fd;
			String key = fdToAdd.getValue();
			fd.setParent(this);
			fds.put(key, fd);
		}
		if(fd.isList()){
			//A list has no attribute, so it is stored
			//under a running integer key.
			fd.setParent(this);
			fds.put(Integer.toString(integerKey), fd);
			integerKey++;
		}

	}

	/**
	 * A ListFunctionalDescription has its items added one by one. Any other input is cast to this
	 * class, and its iterator yields rebuilt pairs that add splits again, so the keys carry over.
	 */
	public void addAll(GenericFD fd){
		if(fd instanceof ListFunctionalDescription){
			System.out.println("Beware: TableFunctionalDescription recieved ListFunctionalDescription as input!");
			ListFunctionalDescription incomingList = (ListFunctionalDescription)fd;
			GenericFD newItem = null;
			for(Iterator i = incomingList.iterator(); i.hasNext();){
				newItem = (GenericFD)i.next();
				add(newItem);
			}	
			return;
		}
		TableFunctionalDescription inputTable = (TableFunctionalDescription)fd;
		for(Iterator i = inputTable.iterator(); i.hasNext();){
			add((GenericFD)i.next());
		}
	}
	
	public void addAll(List morefds){
		GenericFD nextItem = null;
		for(Iterator i = morefds.iterator(); i.hasNext(); ){
			nextItem = (GenericFD)i.next();
			add(nextItem);
		}
	}


	/**
	 * Tables have no positions, so this always returns null.
	 */
	public GenericFD get( int pos ){
		return null;
	}

	public boolean isValue(){
		return false;
	}

	public boolean isPair(){
		return false;
	}

	public boolean isList(){
		return true;
	}

	/**
	 * Unlike the pair lookup, this key match is case-sensitive.
	 */
	public boolean haveAttribute(String attribute){
		return fds.containsKey(attribute);
	}
	
	public GenericFD getValueFor(String attribute){
		return fds.get(attribute);
	}
	
	/**
	 * For the path "a b c" the label is "a" and the rest is "b c". When "a" exists and no path is
	 * left, the subtree is replaced and its parent set to this table; otherwise the call recurses
	 * into "a". A missing label only prints a message. The path must hold at least one label,
	 * since nextToken needs a token.
	 */
	public void replaceValue(String path, GenericFD newSubTree){
		StringTokenizer st = new StringTokenizer(path, " ");
		String label = st.nextToken();
		String remainingPath = path.contains(" ") ? path.substring(path.indexOf(" ")+1, path.length()) : ""; //rest of string
		GenericFD nextSubtreeDown = fds.get(label);
		if(nextSubtreeDown != null && remainingPath.equals("")){
			newSubTree.setParent(this);
			fds.put(label, newSubTree);
		}
		else if(nextSubtreeDown != null){
			nextSubtreeDown.replaceValue(remainingPath, newSubTree);
		}
		else{
			System.out.println("No such position existed in the fd.");
		}
	}
	
	/**
	 * The table is not modified; a new pair is returned. With "a b", an existing child "a" gives
	 * (a child.enrich("b", x)); a missing "a" enriches a fresh FDFactory list with the rest of the
	 * path instead.
	 */
	public GenericFD enrich(String path, GenericFD newSubTree){
		GenericFD result = null;
		StringTokenizer st = new StringTokenizer(path, " ");
		String label = st.nextToken();
		String remainingPath = path.contains(" ") ? path.substring(path.indexOf(" ")+1, path.length()) : ""; //rest of string
		GenericFD nextSubtreeDown = fds.get(label);
		if(nextSubtreeDown != null){
			result = FDFactory.getPairFD(label, nextSubtreeDown.enrich(remainingPath, newSubTree));
		}
		else{
			result = FDFactory.getPairFD(label, FDFactory.getListFD().enrich(remainingPath, newSubTree));
		}
		return result;
	}
	
	public Iterator iterator() {
		return new TableFDIterator(fds);
	}

	/**
	 * Only pairs are handled: the key is removed when its stored value equals the pair's value,
	 * and atoms and lists are ignored.
	 */
	public void remove(GenericFD thisOne){
		if(thisOne.isPair()){
			EntryFD fdToAdd = (EntryFD)thisOne;
			String key = fdToAdd.getAttribute();
			GenericFD value = fdToAdd.getValue();
			if(fds.containsKey(key)){
				GenericFD subValue = fds.get(key);
				if(subValue.equals(value))
					fds.remove(key);
				else
					System.out.println("Found match for attribute but did not match the value.");
			}
			else
				System.out.println("Not found match for attribute.");
		}
	}

	public void remove(String feature){
	}
	
	/**
	 * Same size, and every entry of this table has an equal entry somewhere in the other, so order
	 * does not matter. Each entry rescans the other table.
	 */
	public boolean equals(Object thisOne){		
		boolean isEqualSoFar = thisOne instanceof TableFunctionalDescription;
		if(isEqualSoFar){
			TableFunctionalDescription inputTableFD = (TableFunctionalDescription)thisOne;
			isEqualSoFar = isEqualSoFar && (size() == inputTableFD.size());
			Iterator i = iterator();
			GenericFD elementOfThisFD = null;
			GenericFD elementOfInputFD = null;
			boolean localMatch = false;
			while(isEqualSoFar && i.hasNext()){
				elementOfThisFD = (GenericFD)i.next();
				localMatch = false;
				Iterator j = inputTableFD.iterator();
				while(!localMatch && j.hasNext()){
					elementOfInputFD = (GenericFD)j.next();
					localMatch = elementOfThisFD.equals(elementOfInputFD);
				}
				isEqualSoFar = localMatch;
			}
		}
		return isEqualSoFar;
	}
	
	/**
	 * Each iterated entry must have this table as parent and be linked correctly within its own
	 * subtree; the loop keeps going after the first failure.
	 */
	public boolean checkParents() {
		boolean yes = true;
		GenericFD nextOne = null;
		GenericFD itsParent = null;
		Iterator i = iterator();
		while(i.hasNext()){
			nextOne = (GenericFD)i.next();
			itsParent = nextOne.getParent();
			yes = yes && itsParent.equals(this) && nextOne.checkParents();
		}
		if(yes == false){
			System.out.println("The fd:\n" + this + "is incorrectly linked");
		}
		return yes;
	}
	
	public String toString(){
		return prettyPrint(0);	
	}
	
	/**
	 * Entries are printed in HashMap order, indented by where+2, between opening and closing
	 * parenthesis lines.
	 */
	public String prettyPrint(int where) {
		String prettyOutput = offset(where) + "(\n";
		GenericFD nextFD = null;
		Iterator i = iterator();
		while(i.hasNext()){
			nextFD = (GenericFD)i.next();
			prettyOutput += nextFD.prettyPrint(where+2);
		}
		prettyOutput += offset(where) + ")" + "\n";
		return prettyOutput;
	}	
}
