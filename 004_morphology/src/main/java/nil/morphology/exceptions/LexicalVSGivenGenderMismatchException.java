/*
 * Checked exception that adds no fields or behaviour. The message and cause given to its
 * constructors go unchanged to Exception, and the no-argument form sets neither.
 */
package nil.morphology.exceptions;

public class LexicalVSGivenGenderMismatchException extends Exception {

	private static final long serialVersionUID = -2287347733284474389L;

	public LexicalVSGivenGenderMismatchException() {
		//Empty Constructor. 
	}

	public LexicalVSGivenGenderMismatchException(String message) {
		super (message);
	}

	public LexicalVSGivenGenderMismatchException(Throwable cause) {
		super (cause);
	}

	public LexicalVSGivenGenderMismatchException(String message, Throwable cause) {
		super (message, cause);
	}
}
