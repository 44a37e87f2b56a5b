package com.ibm.etools.multicore.tuning.cpp.scopeoutline.parser;

/**
 * Splits C source into the few tokens a scope outline needs; everything between delimiters,
 * whitespace, comments and preprocessor lines is one IDENTIFIER.
 */
public class CLexicalAnalyzer {

	public static enum Token {
		EOF, IDENTIFIER, LEFT_PAR, RIGHT_PAR, LEFT_CURLY, RIGHT_CURLY, SEMI_COLON
	}

	/**
	 * One-based line of the character last consumed; advanced only on newlines outside tokens,
	 * preprocessor lines and block comments.
	 */
	private int currentSourceLine = 1;
	private char[] source;
	private int offset;
	private int limit;
	private StringBuilder nextToken;
	private char currentChar;

	public CLexicalAnalyzer(char[] source) {
		this.source = source;
		this.offset = 0;
		this.limit = source.length;
	}

	public CLexicalAnalyzer(char[] source, int beginIndex, int endIndex) {
		this.source = source;
		this.offset = beginIndex;
		this.limit = endIndex;
	}

	/**
	 * Use this method to set the new source line number offset. Only needed if
	 * analyzing a scope that starts somewhere in the middle of the document
	 * 
	 * @param offset the line number to continue counting from
	 */
	public void setSourceLineOffset(int offset) {
		currentSourceLine = offset;
	}

	public boolean hasNext() {
		if (offset < limit) {
			return true;
		}
		return false;
	}

	public String getTokenText() {
		return nextToken.toString();
	}

	public int getCurrentSourceLine() {
		return currentSourceLine;
	}

	public Token getNextToken() {
		nextToken = new StringBuilder();
		scan: while (true) {
			if (offset >= limit) {
				return Token.EOF;
			} else {
				// Each early IDENTIFIER return below steps offset back so the delimiter is read
				// again on the next call.
				currentChar = source[offset++];
				switch (currentChar) {
				// split tokens on spaces and return the (potential) identifier
				case ' ':
				case '\t':
				case '\r':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					break;
				case '\n':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					// A newline that ends a token is counted on the next call, so the IDENTIFIER
					// reports the line it sits on.
					currentSourceLine++;
					break;

				// strip out preprocessor statements
				case '#': {
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					// gobble till the end of the line (but continue over escaped line breaks)
					char nextChar;
					// Stops at a newline unless the previous character was a backslash, so
					// continued directives are skipped whole; line-comment newlines are never
					// counted here.
					while (offset < limit && ((nextChar = source[offset]) != '\n' || currentChar == '\\')) {
						currentChar = nextChar;
						if (nextChar == '\n') {
							currentSourceLine++;
						}
						offset++;
					}
					break;
				}

				// strip out comments
				case '/':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					if (offset < limit) {
						switch (source[offset]) {
						case '/':
							// gobble to end of the line
							while (offset + 1 < limit && source[offset + 1] != '\n') {
								offset++;
							}
							offset++;
							break;
						case '*':
							// gobble to */
							while (true) {
								offset++;
								if (offset >= limit) {
									// An unterminated block comment runs to the limit; the
									// restarted scan then returns EOF.
									continue scan;
								} else if (source[offset] == '\n') {
									currentSourceLine++;
								} else if (source[offset] == '*' && (offset + 1 >= limit || source[offset + 1] == '/')) {
									offset += 2;
									break;
								}
							}
							break;
						default:
							// A lone '/' is returned as a one-character IDENTIFIER; the following
							// character is left for the next call.
							nextToken.append(currentChar);
							return Token.IDENTIFIER;
						}
					}
					break;

				// return special terminating characters
				case '{':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					nextToken.append(currentChar);
					return Token.LEFT_CURLY;

				case '}':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					nextToken.append(currentChar);
					return Token.RIGHT_CURLY;

				case '(':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					nextToken.append(currentChar);
					return Token.LEFT_PAR;

				case ')':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					nextToken.append(currentChar);
					return Token.RIGHT_PAR;

				case ';':
					if (nextToken.length() > 0) {
						offset--;
						return Token.IDENTIFIER;
					}
					nextToken.append(currentChar);
					return Token.SEMI_COLON;
				default:
					// nothing else relevant for our purposes
					nextToken.append(currentChar);
				}
			}
		}
	}

}
