package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

/**
 * Exception class if a FOP metric file couldn't be removed. Currently the class only consists of the template for the
 * Exception class. <br>
 *  
 *
 */
public class FontMetricNotRemovedException extends Exception {
	
	static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n" //$NON-NLS-1$ 
			+ " 5724-I66 \r\n" //$NON-NLS-1$
			+ " \u00a9 Copyright IBM Corporation 2005, 2011."; //$NON-NLS-1$

	// The serial version UID of this class
	private static final long serialVersionUID = -2546143761390670542L;

	/**
	 * Default constructor
	 */
	public FontMetricNotRemovedException() {
		// Carries no message; the fault has already been reported where it is thrown.
		super();
	}

	/**
	 * This Exception class inherits from the superclass Exception without any modification.
	 * 
	 * @param message A string which describes the type of the exception 
	 */
	public FontMetricNotRemovedException(String message) {
		super(message);
	}

}
