/*
 * Stand-in for JET's tag failure (org.eclipse.jet.taglib.JET2TagException, EMF Model-to-Text), which
 * no registry serves.
 */
package org.eclipse.jet.taglib;

public class JET2TagException extends Exception {
	private static final long serialVersionUID = 1L;

	public JET2TagException(String message) {
		super(message);
	}

	public JET2TagException(Throwable cause) {
		super(cause);
	}

	public JET2TagException(String message, Throwable cause) {
		super(message, cause);
	}
}
