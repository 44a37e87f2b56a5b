package com.ibm.etools.mft.bpm.integration.twx.impexp;

/**
 * A process application export (.twx) that cannot be read: a missing entry or element, an element
 * of the wrong kind, or a file that cannot be opened.
 */
public class TWXException extends Exception {

	private static final long serialVersionUID = 1L;

	public TWXException() {
		super();
	}

	public TWXException(String message) {
		super(message);
	}

	public TWXException(String message, Throwable cause) {
		super(message, cause);
	}
}
