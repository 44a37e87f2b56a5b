package com.ibm.etools.webedit.links.util;

/**
 * Internal direct use of class not recommended.
 */
public class InvalidURLException extends Exception {

	/**
	 * Constructor for InvalidURLException.
	 */
	public InvalidURLException() {
		// Carries no message; the URL constructor of FileURL uses the message form with the
		// rejected URL.
		super();
	}

	/**
	 * Constructor for InvalidURLException.
	 * @param message
	 */
	public InvalidURLException(String message) {
		super(message);
	}

}
