package nil.generator.surreal.exceptions;

/**
 * A checked exception. The serial version is fixed at 1, and its constructors only pass a message
 * and/or a cause to Exception.
 */
public class TenseUnknownException extends Exception {

	private static final long serialVersionUID = 1L;

	/**

	 * Creates a new instance of <code>TenseUnknownException</code> without detail message.

	 */

	public TenseUnknownException() {

	}

	/**

	 * Constructs an instance of <code>TenseUnknownException</code> with the specified detail message.

	 * @param msg the detail message.

	 */

	public TenseUnknownException(String msg) {

		super(msg);

	}

	public TenseUnknownException(Throwable throwable) {

		super(throwable);

	}

	public TenseUnknownException(String msg, Throwable throwable) {

		super(msg, throwable);

	}

}
