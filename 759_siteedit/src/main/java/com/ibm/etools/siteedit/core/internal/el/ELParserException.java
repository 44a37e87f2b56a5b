package com.ibm.etools.siteedit.core.internal.el;

/**
 * Failure while reading an expression; carries the line and position where the lexer or parser
 * stopped.
 */
public class ELParserException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int line;
	private final int pos;

	public ELParserException(String msg, int line, int pos) {
		super(msg);
		this.line = line;
		this.pos = pos;
	}

	public int getLine() {
		return line;
	}

	public int getPos() {
		return pos;
	}
}
