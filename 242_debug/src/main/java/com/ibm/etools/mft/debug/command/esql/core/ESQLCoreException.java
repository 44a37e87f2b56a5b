package com.ibm.etools.mft.debug.command.esql.core;

/**
 * Exception raised by the ESQL debug core (null breakpoint names, missing variables or stack
 * frames); its message is shown to the user as the value of the failing node.
 */
public class ESQLCoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public ESQLCoreException(String message) {
		super(message);
	}
}
