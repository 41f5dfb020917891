package nil.generator.surreal.exceptions;

/**
 * This is a checked exception, so callers must catch or declare it. The four constructors mirror
 * the standard Exception forms: none, message, cause, and message with cause.
 */
public class DefinedFeatureNotFoundException  extends Exception {

	private static final long serialVersionUID = -2772971034410699380L;

	/**

	 * Creates a new instance of <code>DefinedFeatureNotFoundException</code> without detail message.

	 */

	public DefinedFeatureNotFoundException() {

	}

	/**

	 * Constructs an instance of <code>DefinedFeatureNotFoundException</code> with the specified detail message.

	 * @param msg the detail message.

	 */

	public DefinedFeatureNotFoundException(String msg) {

		super(msg);

	}

	public DefinedFeatureNotFoundException(Throwable throwable) {

		super(throwable);

	}

	public DefinedFeatureNotFoundException(String msg, Throwable throwable) {

		super(msg, throwable);

	}

}
