package com.ibm.etools.sqlparse;

/**
 * A statement the SQL parser could not take. The major error says why: {@link #UNKNOWN_STATEMENT}
 * (0) for a statement kind the parser does not know, {@link #LEXICAL_ERROR} for text that is no
 * SQL token (an unterminated string or comment), {@link #SYNTAX_ERROR} for tokens in a wrong
 * order. The optional parser text tells where.
 */
public class SqlParserException extends Exception {

	public static final int UNKNOWN_STATEMENT = 0;
	public static final int LEXICAL_ERROR = 1;
	public static final int SYNTAX_ERROR = 2;

	private final int fMajorError;
	private final String fParserText;

	public SqlParserException(int majorError, String parserText) {
		super(parserText);
		fMajorError = majorError;
		fParserText = parserText;
	}

	public int majorError() {
		return fMajorError;
	}

	public String optionalParserText() {
		return fParserText;
	}
}
