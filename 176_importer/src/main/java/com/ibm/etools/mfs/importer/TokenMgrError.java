/*
 * Own gap (the MFS source parser, com.ibm.etools.mfs.importer, held by no part): written for the MFS editor (179_ui).
 */
package com.ibm.etools.mfs.importer;

/** MFS source text the parser can't split into tokens (a string without its closing quote): where and which character. */
public class TokenMgrError extends Error {
	private static final long serialVersionUID = 1L;

	private final int lineNumber;
	private final int errorCol;
	private final char errorChar;

	public TokenMgrError(String message) {
		this(message, -1, 0, '\0');
	}

	public TokenMgrError(String message, int lineNumber, int errorCol, char errorChar) {
		super(message);
		this.lineNumber = lineNumber;
		this.errorCol = errorCol;
		this.errorChar = errorChar;
	}

	/** The line (1-based), or -1. */
	public int getLineNumber() {
		return lineNumber;
	}

	/** The column (1-based). */
	public int getErrorCol() {
		return errorCol;
	}

	/** The character that could not be read. */
	public char getErrorChar() {
		return errorChar;
	}
}
