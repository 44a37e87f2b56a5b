package com.ibm.etools.linksmanagement.util;

/**
 * 
 * Thrown when a URL is not a valid file URL.
 */
public class InvalidURLException extends Exception {

	/**
	 * Constructor
	 */
	public InvalidURLException() {
	}

	/**
	 * Constructor
	 */
	public InvalidURLException(String URLString) {
		super(URLString);
	}
	
}
