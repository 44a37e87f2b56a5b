package com.ibm.etools.linkscollection.linksmodel;

/**
 * Exception during the analysis for the links updating.
 * 
 */
public class LinkException extends Exception {

	/**
	 * Version identifier for the serializable interface compatibility
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for a parameterless link exception item.
	 */
	public LinkException() {
		// Leaves the message null.
		super();
	}

	/**
	 * Constructor for a <code>String</code> based link exception item.
	 * @param message String
	 */
	public LinkException(String message) {
		// The message is kept by Exception and returned by getMessage.
		super(message);
	}

}
