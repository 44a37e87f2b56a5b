/*
 * Unchecked exception carrying only a message; CommonExportQuery.process catches it and stops the
 * export loop.
 */
package com.ibm.etools.pac.export.common;

public class CancelException extends RuntimeException {

	private static final long serialVersionUID = 5620258576333708293L;

	public CancelException(String message) {
		super(message);
	}
}
