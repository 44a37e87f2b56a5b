/*
 * Own gap (the MFS source parser, com.ibm.etools.mfs.importer, held by no part): written for the MFS editor (179_ui).
 */
package com.ibm.etools.mfs.importer;

/** A problem in MFS source, with its line. */
public class ParseException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int lineNumber;

	public ParseException(String message) {
		this(message, -1);
	}

	public ParseException(String message, int lineNumber) {
		super(message);
		this.lineNumber = lineNumber;
	}

	/** The line (1-based), or -1. */
	public int getLineNumber() {
		return lineNumber;
	}
}
