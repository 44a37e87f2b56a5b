/*
 * Own gap (the validation framework's API, held by no part): written for the validators of
 * 935/939/1015/1019 and others, with the members their callers use.
 */
package com.ibm.etools.validation;

/** Thrown by a validator that cannot finish; its text is the id of the message to report. */
public class ValidationException extends Exception {

	public ValidationException(IMessage message) {
		super(message == null ? null : message.getId());
	}
}
