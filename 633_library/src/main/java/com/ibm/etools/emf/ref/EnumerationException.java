package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a value names no literal of an
 * enumeration.
 */
public class EnumerationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EnumerationException() {
		super();
	}

	public EnumerationException(String message) {
		super(message);
	}
}
