/*
 * Models one attribute-value node in a tree of functional descriptions: a label bound to a single
 * GenericFD value. Attribute lookup and equality ignore case. setParent links this pair and its
 * value to the same parent, and checkParents relies on that. enrich never changes the pair; it
 * returns a new list that holds the pair next to the added content and shares the pair's parent.
 */
package nil.generator.surreal.types;

import nil.generator.surreal.fds.EntryFD;
import nil.generator.surreal.fds.GenericFD;

public class PairFunctionalDescription extends AbstractFunctionalDescription implements EntryFD {

	private static final long serialVersionUID = 7194528329762834457L;
	
	String attribute;
	GenericFD value;

	public PairFunctionalDescription() {
		super();
		attribute = null;
		value = null;
	}
	
	/**
	 * The parent is not set here, so the value keeps whatever parent it had until setParent is
	 * called.
	 */
	public PairFunctionalDescription(String at, GenericFD val) {
		attribute = at;
		value = val;
	}

	public boolean isValue() {
		return false;
	}

	public boolean isPair() {
		return true;
	}

	public boolean isList() {
		return false;
	}

	public boolean haveAttribute(String requestedAttribute) {
		return attribute.equalsIgnoreCase(requestedAttribute);
	}

	public String getAttribute() {
		return attribute;
	}

	/**
	 * Gives the value only when att matches the attribute ignoring case, so "Color" finds (color
	 * red); any other label gives null.
	 */
	public GenericFD getValueFor(String att) {
		GenericFD val = null;
		if(att.equalsIgnoreCase(attribute))
			val = value;		
		return val;
	}

	public void replaceValue(String path, GenericFD newSubTree) {
		return;
	}
	
	/**
	 * An empty path gives a list of this pair and newSubTree. A single label such as "size" gives
	 * a list of this pair and (size newSubTree). A path with a space in it gives null.
	 */
	public GenericFD enrich(String path, GenericFD newSubTree) {
		GenericFD result = null;
		if(path.equalsIgnoreCase("")){ //path = ""
			ListFunctionalDescription list = new ListFunctionalDescription();
			list.setParent(parent);
			list.add(this);
			list.add(newSubTree);
			result = list;
		}
		else if(!path.contains(" ")){ //the path consists only of one label
			ListFunctionalDescription list = new ListFunctionalDescription();
			list.setParent(parent);
			list.add(this);
			GenericFD whatIsAdded = new PairFunctionalDescription(path, newSubTree);
			list.add(whatIsAdded);
			result = list;
		}
		return result;
	}

	public GenericFD getValue(){
		return value;	
	}
	
	/**
	 * Only the attribute (ignoring case) and the value are compared, not the parent; the argument
	 * is cast to GenericFD before any check.
	 */
	public boolean equals(Object thisOne){
		GenericFD input = (GenericFD)thisOne;
		boolean isEqual = false;
		if(input.isPair()){
			PairFunctionalDescription inputPairFD = (PairFunctionalDescription)input;
			isEqual = attribute.equalsIgnoreCase(inputPairFD.getAttribute()) && value.equals(inputPairFD.getValue());		
		}

		return isEqual;
	}
	
	public boolean isDefinition() {
		return false;
	}
	
	/**
	 * The value gets motherNode, not this pair, as its parent; checkParents below expects exactly
	 * this.
	 */
	public void setParent(GenericFD motherNode) {
		parent = motherNode;
		value.setParent(motherNode);
	}

	public boolean checkParents() {
		// Holds when the value's parent equals this pair's parent and the value's own subtree is
		// linked correctly.
		boolean yes = getValue().getParent().equals(getParent()) && getValue().checkParents();
		if(!yes){
			System.out.println("The fd:\n" + this + "is incorrectly linked");
			System.out.println("Its parent is said to be:\n" + getParent());
			System.out.println("Its value is correctly linked?:" + getValue().checkParents());
		}
		return yes;
	}
	
	public String toString(){
		return prettyPrint(0);
	}
	
	/**
	 * An atomic value prints inline, e.g. "(color red)\n" at where 0; any other value prints on
	 * its own lines indented by where+2, followed by a closing ")" line at this depth.
	 */
	public String prettyPrint(int where) {
		String prettyOutput = offset(where) + "(" + attribute + " "; //store the attribute
		
		if(value.isValue())
			prettyOutput = prettyOutput + value.toString() + ")\n";
		else{
			prettyOutput = prettyOutput + "\n";
			prettyOutput = prettyOutput + value.prettyPrint(where+2);
			prettyOutput = prettyOutput + offset(where) + ")" + "\n";
		}
		return prettyOutput;
	}	
}
