package com.ibm.etools.linksmanagement.management;

/**
 * Thrown when unable to parse the file to resolve links
 */
public class ParserException extends Exception {
	protected String fFaultyString;
	/**
	 * Stays 0 when no line number is given.
	 */
	protected int fLineNo = 0;

	public ParserException() {
		super();
	}

	public ParserException(String sMsg) {
		super(sMsg);
	}

	public ParserException(String sMsg, int lineNo) {
		super(sMsg);
		fLineNo = lineNo;
	}

	/**
	 * The faulty string is null unless this constructor is used.
	 */
	public ParserException(String sMsg, int lineNo, String faultyString) {
		super(sMsg);
		fLineNo = lineNo;
		fFaultyString = faultyString;
	}

	public String getFaultyString() {
		return fFaultyString;
	}
	/**
	 * @return Returns the fLineNo.
	 */
	public int getLineNo() {
		return fLineNo;
	}
}
