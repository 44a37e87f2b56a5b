/*
 * Defines a checked exception that carries no message or cause of its own.
 */
package com.ibm.etools.iseries.rse.ui.resources;

public class RemoteAuthorityException extends Exception {

	public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * Fixed serial version keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Constructor for RemoteAuthorityException
	 */
	public RemoteAuthorityException() {
		super();
	}
	
}
