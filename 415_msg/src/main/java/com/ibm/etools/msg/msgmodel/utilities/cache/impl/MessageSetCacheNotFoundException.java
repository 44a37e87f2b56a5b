package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

/**
 * Unchecked, so callers of the cache file loader need not declare it.
 */
public class MessageSetCacheNotFoundException
extends RuntimeException {
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Northwind Ltd. " + 	//$NON-NLS-1$
			"2002, 2003" + " - All Rights Reserved. " + //$NON-NLS-1$ //$NON-NLS-2$
			"US Government Users " + 	//$NON-NLS-1$
			"Restricted Rights - " + 	//$NON-NLS-1$
			"Use," + 					//$NON-NLS-1$
			"duplication or disclosure " + //$NON-NLS-1$
			"restricted " + 			//$NON-NLS-1$
			"by GSA ADP Schedule " + 	//$NON-NLS-1$
			"Contract with Northwind Ltd.";//$NON-NLS-1$
	
	/**
	 * Holds the wrapped cause; only the single-argument Exception constructor sets it, the others
	 * leave it null.
	 */
	private Exception fException;

	/**
	 * MessageSetCacheNotFoundException
	 *
	 * @param exception
	 */
	public MessageSetCacheNotFoundException(Exception exception) {
		// The cause is not passed to super, so getMessage and getCause stay null and only
		// exception() exposes it.
		super();
		fException = exception;
	}
	
	/**
	 * MessageSetCacheNotFoundException
	 *
	 */
	public MessageSetCacheNotFoundException() {
	}
	
	/**
	 * MessageSetCacheNotFoundException
	 *
	 * @param exceptionMessage
	 */
	public MessageSetCacheNotFoundException(String exceptionMessage) {
		super(exceptionMessage);
	}
	
	/**
	 * exception
	 *
	 * @return the exception that generated this exception
	 */
	public Exception exception() { 
		return fException; 
	}
}
