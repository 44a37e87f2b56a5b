package com.ibm.etools.model.gplang.xqueryparser;

/**
 * The XQuery text does not follow the grammar; the message tells what was found where.
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Line and column (from 1) where the unexpected text starts. */
	public int line;
	public int column;

	public ParseException(String message) {
		super(message);
	}

	public ParseException(String message, int line, int column) {
		super(message + " at line " + line + ", column " + column); //$NON-NLS-1$ //$NON-NLS-2$
		this.line = line;
		this.column = column;
	}
}
