package com.ibm.etools.unix.shdt.parser;

/**
 * An identifier found in the editor text around an offset: its bounds (zero-based, end exclusive),
 * its text and the indentation of the line it is on.
 */
public class TokenPosition {
	private final String text;
	private final int offset;
	private int start;
	private int end;

	public TokenPosition(String text, int offset) {
		this.text = text;
		this.offset = offset;
		this.start = offset;
		this.end = offset;
	}

	TokenPosition(String text, int start, int end) {
		this.text = text;
		this.offset = end;
		this.start = start;
		this.end = end;
	}

	/**
	 * Finds the identifier that the offset is in or just after.
	 * @return false when there is none
	 */
	public boolean findCurrentToken() {
		int s = Math.min(Math.max(offset, 0), text.length());
		int e = s;
		while (s > 0 && isPart(text.charAt(s - 1)))
			s--;
		while (e < text.length() && isPart(text.charAt(e)))
			e++;
		start = s;
		end = e;
		return e > s;
	}

	private static boolean isPart(char c) {
		return BashLexer.isIdentifierStartChar(c) || BashLexer.isNumberStartChar(c);
	}

	public int start() {
		return start;
	}

	public int end() {
		return end;
	}

	public String getToken() {
		return text.substring(start, end);
	}

	/** Leading blanks of the line holding the token. */
	public String getIndentString() {
		int lineStart = text.lastIndexOf('\n', Math.max(start - 1, 0)) + 1;
		if (start == 0)
			lineStart = 0;
		return BashLexer.lineIndent(text.substring(lineStart));
	}
}
