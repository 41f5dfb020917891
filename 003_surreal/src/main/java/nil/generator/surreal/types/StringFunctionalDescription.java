/*
 * Leaf node that wraps one string. It reports itself as a value, has no attributes, ignores
 * replaceValue and gives null from both enrich methods. Equality compares the text ignoring case.
 */
package nil.generator.surreal.types;

import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.GenericFD;

public class StringFunctionalDescription extends AbstractFunctionalDescription implements AtomFD {
	
	private static final long serialVersionUID = 7917429589250190797L;
	
	String value;
	
	public StringFunctionalDescription() {}

	public StringFunctionalDescription(String val) {
		value = val;
	}

	public boolean isValue() {
		return true;
	}

	public boolean isPair() {
		return false;
	}


	public boolean isList() {
		return false;
	}

	public String getValue() {
		return value;
	}
	
	public boolean haveAttribute(String attribute) {
		return false;
	}

	public GenericFD getValueFor(String attribute) {
		return null;
	}

	public void replaceValue(String path, GenericFD newSubTree) {
		return;
	}

	/**
	 * A leaf cannot take a subtree, so enrich returns null whatever the path.
	 */
	public GenericFD enrich(String path, GenericFD newSubTree) {
		return null;
	}

	public GenericFD enrich(GenericFD newSubTree) {
		return null;
	}

	public String toString()
	{
		return value;
	}
	
	/**
	 * The text is printed on a line of its own, indented to the depth where.
	 */
	public String prettyPrint(int where) {
		return offset(where) + value + "\n";
	}

	//Similar to PairFunctionalDescription :: equals(Object other)
	public boolean equals(Object thisOne) {		
		GenericFD input = (GenericFD)thisOne;
		boolean isEqual = false;
		// Any value-kind argument is cast to StringFunctionalDescription, and the comparison
		// ignores case, so "Red" equals "red".
		if(input.isValue()){
			StringFunctionalDescription inputStringFD = (StringFunctionalDescription)input;
			isEqual = value.equalsIgnoreCase(inputStringFD.getValue());
		}
		return isEqual;
	}
	
	public boolean checkParents() {
		return true;
	}
}
