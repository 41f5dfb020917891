package nil.generator.surreal.exceptions;

/**
 * Given an input with mismatched opening and closing brackets, an instance of this exception
 * will be thrown, carrying the bracket counts and the offending FD.
 *
 */
public class MismatchedBracketsInInputException extends Exception {

	int openBrackets;
	int closeBrackets;
	String offendingFD;

	private static final long serialVersionUID = -4925472641852291427L;

	/**

	 * Creates a new instance of <code>MismatchedBracketsInInputException</code> without detail message.

	 */

	public MismatchedBracketsInInputException() {

	}

	/**
	 * Only this constructor records the counts and the FD text. It leaves the detail message null.
	 */
	public MismatchedBracketsInInputException(int opens, int closes, String offending) {
		openBrackets = opens;
		closeBrackets = closes;
		offendingFD = offending;

	}
	
	/**

	 * Constructs an instance of <code>MismatchedBracketsInInputException</code> with the specified detail message.

	 * @param msg the detail message.

	 */

	public MismatchedBracketsInInputException(String msg) {

		super(msg);

	}

	public MismatchedBracketsInInputException(Throwable throwable) {

		super(throwable);

	}

	public MismatchedBracketsInInputException(String msg, Throwable throwable) {

		super(msg, throwable);

	}
	
	/**
	 * These getters report 0, 0 and null unless the exception was built with the three-argument
	 * constructor.
	 */
	public int getOpens() {
		return openBrackets;
	}
	
	public int getCloses() {
		return closeBrackets;
	}
	
	public String getFD() {
		return offendingFD;
	}

}
