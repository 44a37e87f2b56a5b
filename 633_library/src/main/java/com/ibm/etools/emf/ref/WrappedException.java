package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a runtime exception around a checked one.
 */
public class WrappedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WrappedException(Exception exception) {
		super(exception);
	}

	public WrappedException(String message, Exception exception) {
		super(message, exception);
	}

	public Exception exception() {
		return (Exception) getCause();
	}
}
