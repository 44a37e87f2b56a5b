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
	private final long fMinorError;
	private final String fParserText;

	public SqlParserException(int majorError, String parserText) {
		this(majorError, 0, parserText);
	}

	/** minorError: a finer reason a caller gives; 0 when none is known (the parser here gives none). */
	public SqlParserException(int majorError, long minorError, String parserText) {
		super(parserText);
		fMajorError = majorError;
		fMinorError = minorError;
		fParserText = parserText;
	}

	public int majorError() {
		return fMajorError;
	}

	/** The finer reason given at construction; 0 when none is known. */
	public long minorError() {
		return fMinorError;
	}

	public String optionalParserText() {
		return fParserText;
	}
}
