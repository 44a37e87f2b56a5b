/*
 * Holds one validation problem: its text, line, column and, optionally, the URI of the file where
 * it was found.
 */
package com.ibm.etools.validate.xml;

/**
 * Marker Objects for the error messages found during a simple validation
 *
 */
public class ValidationMessage {
	public static final String copyright = "(c) Copyright Acme Tools 2002.";
	
	protected String message;
	protected int lineNumber;
	protected int columnNumber;
	protected String uri;

	public ValidationMessage(String message, int lineNumber, int columnNumber) {
		// A null uri makes ValidateAction.createMarkers treat the message as belonging to the
		// validated document itself.
		this(message, lineNumber, columnNumber, null);
	}

	public ValidationMessage(
		String message,
		int lineNumber,
		int columnNumber,
		String uri) {
		this.message = message;
		this.lineNumber = lineNumber;
		this.columnNumber = columnNumber;
		this.uri = uri;
	}
	public String getMessage() {
		return message;
	}
	public int getColumnNumber() {
		return columnNumber;
	}

	public int getLineNumber() {
		return lineNumber;
	}
	
	public String getUri(){
		return uri;
	}
}
