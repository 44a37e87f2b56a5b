package com.ibm.etools.unix.shdt.parser;

/**
 * A lexical token: a position in the script plus the queries the parser asks of every token.
 */
public abstract class Token {
	private final Position pos;

	protected Token(Position pos) {
		this.pos = pos;
	}

	public Position position() {
		return pos;
	}

	public boolean isEOF() {
		return false;
	}

	public boolean isSOF() {
		return false;
	}

	public boolean isWhitespace() {
		return false;
	}
}
