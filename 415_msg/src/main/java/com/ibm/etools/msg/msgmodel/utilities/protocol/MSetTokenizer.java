/*
 * Splits a path string into segments at each object separator token, one segment per call;
 * nextToken advances the shared position and hasMoreTokens tests it, so callers check
 * hasMoreTokens before each nextToken.
 */
package com.ibm.etools.msg.msgmodel.utilities.protocol;

/**
 * A basic tokenizer class for breaking the message structure path into component segments.
 */
public class MSetTokenizer {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private final String msetString;
	/**
	 * Index where the next unread segment starts.
	 */
	private int position;
	
	public MSetTokenizer(String msetString) {
		this.msetString = msetString;
		position = 0;
	}
	
	public boolean hasMoreTokens() {
		// An empty string yields no tokens, and a trailing separator yields no empty final token.
		if (position < msetString.length()) {
			return true;
		}
		return false;
	}
	
	public String nextToken() {
		int next = msetString.indexOf(MXSDPublicGlobalSymbolsAdapter._OBJECT_SEPARATOR_TOKEN_,position);
		if (next > -1) {
			String result = msetString.substring(position,next);
			// Skips three characters past the match, so the separator is treated as three
			// characters long.
			position = next + 3;
			return result;
		}
		else {
			// With no separator left, the rest of the string is the last token and the tokenizer
			// is exhausted.
			next = position;
			position = msetString.length();
			return msetString.substring(next);
		}
	}
}
