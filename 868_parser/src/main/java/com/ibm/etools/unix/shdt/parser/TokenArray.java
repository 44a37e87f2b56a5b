package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

/**
 * The lexer's tokens in script order: a start-of-file token first and the end-of-file token last.
 */
public class TokenArray {
	private final ArrayList<BashToken> tokens = new ArrayList<BashToken>();

	public void add(BashToken t) {
		tokens.add(t);
	}

	public int size() {
		return tokens.size();
	}

	/** The token at {@code i}; past either end, the end-of-file token. */
	public BashToken get(int i) {
		if (i < 0 || i >= tokens.size())
			return BashToken.EOFToken;
		return tokens.get(i);
	}

	public TokenIterator iterator() {
		return new TokenIterator(this);
	}

	/**
	 * Walks the tokens for the parser. It stands on the token last returned (none at first); at
	 * the end it keeps returning the end-of-file token.
	 */
	public static class TokenIterator {
		private final TokenArray array;
		private int current = -1;

		TokenIterator(TokenArray array) {
			this.array = array;
		}

		/** Index of the token last returned. */
		public int currentIndex() {
			return current;
		}

		/** False once the iterator stands on the last token (end of file). */
		public boolean hasNext() {
			return current < array.size() - 1;
		}

		public BashToken next() {
			if (hasNext())
				current++;
			return array.get(current);
		}

		/** The token after the current one, without moving. */
		public BashToken peek() {
			return array.get(current + 1);
		}

		/** Steps back one token, so that next() returns the current token again. */
		public void putBackToken() {
			if (current >= 0)
				current--;
		}

		/** Next token that is not a blank or a line end. */
		public BashToken nextNonWS() {
			BashToken t = next();
			while (t.isWhitespace() && hasNext())
				t = next();
			return t;
		}

		/** Next token that is not a blank; line ends are returned. */
		public BashToken nextNonWSThisLine() {
			BashToken t = next();
			while (t.isWhitespace() && !t.isEOL() && hasNext())
				t = next();
			return t;
		}

		/** The token nextNonWS() would return, without moving. */
		public BashToken peekNonWS() {
			int i = current + 1;
			while (i < array.size() - 1 && array.get(i).isWhitespace())
				i++;
			return array.get(i);
		}
	}
}
