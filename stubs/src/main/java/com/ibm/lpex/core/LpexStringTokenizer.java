// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an editor command's parameters at blanks; a token that starts with a quote (' or ")
 * runs to the matching closing quote, blanks included, and keeps its quotes.
 */
public class LpexStringTokenizer {

	private final List<String> tokens = new ArrayList<String>();
	private int next;

	public LpexStringTokenizer(String text) {
		int i = 0;
		int n = text == null ? 0 : text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			int start = i;
			if (c == '"' || c == '\'') {
				int close = text.indexOf(c, i + 1);
				i = close < 0 ? n : close + 1;
			}
			while (i < n && !Character.isWhitespace(text.charAt(i)))
				i++;
			tokens.add(text.substring(start, i));
		}
	}

	public boolean hasMoreTokens() {
		return next < tokens.size();
	}

	public String nextToken() {
		if (next >= tokens.size())
			throw new java.util.NoSuchElementException();
		return tokens.get(next++);
	}

	/** The tokens not yet returned. */
	public int countTokens() {
		return tokens.size() - next;
	}

	/** The string in double quotes, one token for the tokenizer whatever blanks it holds. */
	public static String addQuotes(String string) {
		return '"' + string + '"';
	}

	/** Whether the string is one quoted token: it starts and ends with the same quote (" or '),
	    and the closing quote is not escaped by a backslash. */
	public static boolean isValidQuotedString(String string) {
		if (string == null || string.length() < 2) return false;
		char q = string.charAt(0);
		if ((q != '"' && q != '\'') || string.charAt(string.length() - 1) != q) return false;
		int backslashes = 0;
		for (int i = string.length() - 2; i > 0 && string.charAt(i) == '\\'; i--) backslashes++;
		return backslashes % 2 == 0;
	}
}
