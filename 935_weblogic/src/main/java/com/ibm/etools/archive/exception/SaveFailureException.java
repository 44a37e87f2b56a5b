/*
 * Own gap (the archive framework's save failure, held by no part): written for the WebLogic EJB
 * export operations of 935_weblogic, with the members they use.
 */
package com.ibm.etools.archive.exception;

/** An archive could not be written. */
public class SaveFailureException extends Exception {

	public SaveFailureException(String message) {
		super(message);
	}

	public SaveFailureException(Throwable cause) {
		super(cause);
	}
}
