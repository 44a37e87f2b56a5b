/*
 * Unchecked exception for WSDL generation failures that carries either a reason text or a wrapped
 * exception whose message it reuses.
 */
package com.ibm.etools.msg.wsdl;

public class WSDLGenerationException extends RuntimeException {
	public final static String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Holdings 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Holdings."; //$NON-NLS-1$
	private Exception fWrappedException = null;

	public WSDLGenerationException() {
		super();
	}

	public WSDLGenerationException(String reason) {
		super(reason);
	}

	public WSDLGenerationException(Exception cause) {
		// Only the message reaches the superclass, so getCause() stays null and the cause is kept
		// for getWrappedException(); a null cause throws NullPointerException here.
		super(cause.getMessage());
		fWrappedException = cause;
	}
	
	/**
	 * Null unless built with the exception-taking constructor.
	 */
	public Exception getWrappedException () {
		return fWrappedException;
	}
}
