package nil.generator.surreal.exceptions;

/**
 * A checked exception with the four standard Exception constructors. It carries nothing beyond a
 * message and a cause.
 */
public class NoRuleForCatException extends Exception {

	private static final long serialVersionUID = 514349535131812520L;

	/**

	 * Creates a new instance of <code>NoRuleForCatException</code> without detail message.

	 */

	public NoRuleForCatException() {

	}

	/**

	 * Constructs an instance of <code>NoRuleForCatException</code> with the specified detail message.

	 * @param msg the detail message.

	 */

	public NoRuleForCatException(String msg) {

		super(msg);

	}

	public NoRuleForCatException(Throwable throwable) {

		super(throwable);

	}

	public NoRuleForCatException(String msg, Throwable throwable) {

		super(msg, throwable);

	}

}
