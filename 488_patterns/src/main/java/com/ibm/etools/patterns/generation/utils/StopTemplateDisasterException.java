package com.ibm.etools.patterns.generation.utils;

/**
 * An exception used to disaster exit a template expansion.
 */
public final class StopTemplateDisasterException extends Exception {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * A fixed id keeps the serialized form stable across builds.
	 */
	static final long serialVersionUID = -2232420097352157330L;

	/**
	 * Create a StopTemplateDisasterException.
	 */
	public StopTemplateDisasterException() {
	}

	/**
	 * Create a StopTemplateDisasterException.
	 * 
	 * @param cause
	 *            the root cause
	 */
	public StopTemplateDisasterException(Throwable cause) {
		super(cause);
	}

	/**
	 * Create a StopTemplateDisasterException.
	 * 
	 * @param message
	 *            the message
	 */
	public StopTemplateDisasterException(String message) {
		super(message);
	}
}
