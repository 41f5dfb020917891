/*
 * Checked exception with no state of its own. Each of its four constructors passes its message and
 * cause, when given, straight to Exception.
 */
package nil.morphology.exceptions;

public class ElementNotCoveredInResourcesException extends Exception {

	private static final long serialVersionUID = 1453627502860055741L;

	public ElementNotCoveredInResourcesException() {
		//Empty Constructor. 
	}

	public ElementNotCoveredInResourcesException(String message) {
		super (message);
	}

	public ElementNotCoveredInResourcesException(Throwable cause) {
		super (cause);
	}

	public ElementNotCoveredInResourcesException(String message, Throwable cause) {
		super (message, cause);
	}


}
