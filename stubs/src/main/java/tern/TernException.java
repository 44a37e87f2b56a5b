// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. A failure of a tern operation.
package tern;

public class TernException extends Exception {
	private static final long serialVersionUID = 1L;

	public TernException(String message) {
		super(message);
	}

	public TernException(String message, Throwable cause) {
		super(message, cause);
	}
}
