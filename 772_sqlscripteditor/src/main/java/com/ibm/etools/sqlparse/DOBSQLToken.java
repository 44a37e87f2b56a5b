package com.ibm.etools.sqlparse;

/**
 * One token of a SQL statement: a word, a number, a string constant, a delimited identifier or a
 * symbol, with its text as written and its offset in the statement.
 */
public class DOBSQLToken {

	public static final int WORD = 0;
	public static final int NUMBER = 1;
	public static final int STRING = 2;
	public static final int DELIMITED_IDENTIFIER = 3;
	public static final int SYMBOL = 4;

	private final int fKind;
	private final String fValue;
	private final int fOffset;

	public DOBSQLToken(int kind, String value, int offset) {
		fKind = kind;
		fValue = value;
		fOffset = offset;
	}

	public String value() {
		return fValue;
	}

	public int kind() {
		return fKind;
	}

	public int offset() {
		return fOffset;
	}

	/** A word equal to the given keyword in any case. */
	public boolean is(String keyword) {
		return (fKind == WORD || fKind == SYMBOL) && fValue.equalsIgnoreCase(keyword);
	}

	public String toString() {
		return fValue;
	}
}
