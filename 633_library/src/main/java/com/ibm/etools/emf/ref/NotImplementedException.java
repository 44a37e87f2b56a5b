package com.ibm.etools.emf.ref;

/** Own library (the reflective model library, com.ibm.etools.emf): thrown by a member a subclass must supply. */
public class NotImplementedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NotImplementedException() {
		super();
	}

	public NotImplementedException(String message) {
		super(message);
	}
}
