package nil.generator.surreal.exceptions;

/**
 * These are thrown when we couldn't find the file for an FD.
 *
 */
public class FileForFDNotFoundException extends Exception {

	/**
	 * The serial version is fixed so that serialised instances stay readable while the class keeps
	 * its shape.
	 */
	private static final long serialVersionUID = 1476037712691809558L;

	/**

	 * Creates a new instance of <code>FileForFDNotFoundException</code> without detail message.

	 */

	public FileForFDNotFoundException() {

	}

	/**

	 * Constructs an instance of <code>FileForFDNotFoundException</code> with the specified detail message.

	 * @param msg the detail message.

	 */

	public FileForFDNotFoundException(String msg) {

		super(msg);

	}

	/**
	 * Keeps the underlying failure as the cause. The detail message defaults to the cause's
	 * toString().
	 */
	public FileForFDNotFoundException(Throwable throwable) {

		super(throwable);

	}

	public FileForFDNotFoundException(String msg, Throwable throwable) {

		super(msg, throwable);

	}

}
