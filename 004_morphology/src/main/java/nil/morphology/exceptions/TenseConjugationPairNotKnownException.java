/*
 * Checked exception, so callers must catch or declare it. Its constructors only forward an
 * optional message and cause to Exception, keeping nothing else.
 */
package nil.morphology.exceptions;

public class TenseConjugationPairNotKnownException extends Exception {

	private static final long serialVersionUID = 5311666856342461942L;

	public TenseConjugationPairNotKnownException() {
		//Empty Constructor. 
	}

	public TenseConjugationPairNotKnownException(String message) {
		super (message);
	}

	public TenseConjugationPairNotKnownException(Throwable cause) {
		super (cause);
	}

	public TenseConjugationPairNotKnownException(String message, Throwable cause) {
		super (message, cause);
	}


}
