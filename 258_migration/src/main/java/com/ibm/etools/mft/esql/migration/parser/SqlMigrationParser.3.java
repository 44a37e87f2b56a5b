package com.ibm.etools.mft.esql.migration.parser;

import java.util.Vector;

public class SqlMigrationParser {

	boolean yydebug;

	String yytext;

	SyntaxNode yylval;

	private static final char[] charDelimiters;
	private static final String[] charDelimiterStrings;

	protected static final String[] stringDelimiters;

	protected boolean keywordMatching = true;
	protected boolean fixKeywordMatching = false;
	protected boolean fLeftValueFlag = false;

	protected ISyntaxNodeFactory factory;

	protected boolean identifier_ca_label = false;

	protected boolean importStatement = false;
	protected boolean importName = false;
	protected boolean inStringLiteral = false;

	protected String parseString = null;
	protected int parseStringLength = -1;
	protected int parsePos = 0;
	protected int errorPos = -1;

	protected int openBracCount = 0;

	protected final boolean hasMoreTokens() {
		boolean result = false;
		ignoreComments();
		if (parsePos < parseStringLength)
			result = true;
		return result;
	}

	private boolean isDelimiter(String s) {
		char c = s.charAt(0);
		int length = s.length();

		for (int i = 0; i < stringDelimiters.length; i++) {
			String test = stringDelimiters[i];
			length = test.length();
			if (s.length() > length + parsePos && c == test.charAt(0)) {
				int j;
				for (j = 1; j < length && test.charAt(j) == s.charAt(parsePos + j); j++) {
				}
				if (j == length) {
					identifier_ca_label = false;
					return true;
				}
			}
		}

		for (int i = 0; i < charDelimiters.length; i++) {
			if (c == charDelimiters[i]) {
				if (c == '.')
					keywordMatching = false;

				if (c == ')' && !fLeftValueFlag) {
					keywordMatching = true;
				}
				return true;
			}
		}

		return false;
	}

	protected String matchDelimiter() {
		int parseStringLength = parseString.length();

		if (parseStringLength <= parsePos) {
			return null;
		}

		char c = parseString.charAt(parsePos);

		for (int i = 0; i < stringDelimiters.length; i++) {
			String test = stringDelimiters[i];
			int length = test.length();
			if (parseStringLength >= length + parsePos && c == test.charAt(0)) {
				int j;
				for (j = 1; j < length; j++) {
					int pos = parsePos + j;
					char parseChar = parseString.charAt(pos);
					if (test.charAt(j) != parseChar)
						break;
				}
				if (j == length) {
					identifier_ca_label = false;
					return test;
				}
			}
		}

		for (int i = 0; i < charDelimiters.length; i++) {
			if (c == charDelimiters[i]) {
				String delim = charDelimiterStrings[i];
				if (delim.equals("("))
					openBracCount++;
				if (delim.equals(")"))
					openBracCount--;

				if (c == '.')
					keywordMatching = false;

				if(c == ')' && !fLeftValueFlag){
					keywordMatching = true;
				}
				return delim;
			}
		}

		return null;
	}

	protected String matchForwardSlash() {
		char c = parseString.charAt(parsePos);
		String test = "/";

		if (c == test.charAt(0)) {
			c = parseString.charAt(parsePos + 1);
			if (c != '*') {
				return test;
			}
		}
		return null;
	}

	protected String nextToken() {
		String delimiter = matchDelimiter();
		if (delimiter != null) {
			parsePos += delimiter.length();
			return delimiter;
		}

		char c = parseString.charAt(parsePos);
		StringBuffer buff = new StringBuffer();
		buff.append(c);

		parsePos++;
		while (parsePos < parseStringLength) {
			boolean savedKeywordMatching = keywordMatching;
			delimiter = matchDelimiter();
			if (delimiter != null) {
				keywordMatching = savedKeywordMatching;
				break;
			}

			c = parseString.charAt(parsePos);
			buff.append(c);
			parsePos++;
		}

		return buff.toString();
	}

	public int yylex() {
		int tok = lex();
		if (yydebug)
			System.out.println(";  lexed token: " + tok //$NON-NLS-1$
					+ "; yytext=" + yytext //$NON-NLS-1$
					+ "; yylval=" + yylval); //$NON-NLS-1$
		return tok;
	}

	/**
	 * Skip junk characters like whitespace and comments.
	 */
	private void ignoreWhiteSpace() {
		int length = parseStringLength;
		while (parsePos < length) {
			char c = parseString.charAt(parsePos);
			if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
				if (!fixKeywordMatching)
					keywordMatching = true;
				if (!importName) {
					parsePos++;
					continue;
				}
			} else {
				if (importStatement && !importName)
					importName = true;

				if (ignoreComments()) {
					continue;
				}
			}
			break;
		}
	}
	

	/** Return true if any comments were parsed. */
	protected boolean ignoreComments() {
		if (inStringLiteral) {
			return false;
		}
		boolean result = false;
		int commentStart;

		if (parsePos < parseStringLength) {
			String delimiter;
			commentStart = parsePos;
			delimiter = matchDelimiter();

			while (delimiter != null) {
				if (delimiter.equals("/*")) { //$NON-NLS-1$

					// Within an import statement only the opening delimiter is skipped.
					if (importStatement) {
						parsePos += delimiter.length();
						return false;
					}else{
					
					result = true;
					int nestedBlocks = 1;
					Vector errorPositions = new Vector();
					errorPositions.addElement(new Integer(parsePos + 1));
					parsePos += delimiter.length();

					while ((nestedBlocks > 0) && (parsePos < parseStringLength)) {
						delimiter = matchDelimiter();
						if (delimiter == null) {
							parsePos++;
						} else if (delimiter.equals("/*")) { //$NON-NLS-1$

							parsePos += delimiter.length();
							String testString = matchForwardSlash();

							if (testString != null) {
								nestedBlocks--;
								errorPositions.removeElementAt(nestedBlocks);
								parsePos++;
							} else {
								nestedBlocks++;
								errorPositions.addElement(new Integer(
										parsePos));
							}
						} else if (delimiter.equals("*/")) { //$NON-NLS-1$
							nestedBlocks--;
							errorPositions.removeElementAt(nestedBlocks);
							parsePos += delimiter.length();
						} else {
							parsePos += delimiter.length();
						}
					}
					if (nestedBlocks != 0) {
						Integer InVal = (Integer) errorPositions
								.elementAt(nestedBlocks - 1);
						errorPos = InVal.intValue();
					}
					errorPositions = null;
					if (parsePos < parseStringLength) {
						delimiter = matchDelimiter();
					} else {
						delimiter = null;
					}
				}
			} else if (delimiter.equals("--")) { //$NON-NLS-1$
				result = true;
				while ((parsePos < parseStringLength)
						&& (parseString.charAt(parsePos) != '\n')) {
					parsePos++;
				}
				if (parsePos < parseStringLength) {
					delimiter = matchDelimiter();
				} else {
					delimiter = null;
				}
			} else {
				delimiter = null;
			}
		}
			if (result) {
				factory.getComment(commentStart, parsePos);
			}
		}
		return result;
	}

	protected String peekToken() {
		int startPos = parsePos;
		String s = nextToken();
		parsePos = startPos;
		return s;
	}

}
