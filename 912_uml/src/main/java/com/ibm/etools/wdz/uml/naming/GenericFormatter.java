package com.ibm.etools.wdz.uml.naming;

import com.ibm.etools.wdz.uml.util.Debug;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A format implementation using ${token} directives.
 * 
 */
public class GenericFormatter implements INameFormatter {

	protected static final int TOKEN_NONE = 0;		// placeholder for unrecognized token
	protected static final int TOKEN_ASIS = 1;
	protected static final int TOKEN_CAP = 2;
	protected static final int TOKEN_UPPER = 3;
	protected static final int TOKEN_LOWER = 4;
	protected static final int TOKEN_HASH = 5;

	private Pattern pattern = Pattern.compile("\\$\\{(.*?)\\}"); //$NON-NLS-1$

	private static final int MAXTOKENS = 50;
	
	protected int tokenCount = 0;
	protected int[] tokens = new int[MAXTOKENS];	// types of tokens for ${} directives
	protected String[] prefixes = new String[MAXTOKENS];	// prefixes for ${} directives
	protected String suffix;	// any text after last ${} directive
	

	
	public GenericFormatter(String formatString) {
		parseFormatString(formatString);
	}

	private void parseFormatString(String formatString) {
		int lastEnd = 0;
		Matcher m = pattern.matcher(formatString);

		tokenCount = 0;
		// At most MAXTOKENS directives are kept; any later ${} text, including its directive, ends
		// up inside the suffix.
		while (m.find() && (tokenCount < MAXTOKENS)) {
			// The prefix is the literal text between the previous directive and this one, e.g.
			// "a${cap}b${upper}" gives prefixes "a" and "b".
			String prefix = formatString.substring(lastEnd, m.start());
			String tokenString = m.group(1).trim();
			// Unknown names become TOKEN_NONE, which format() emits as prefix only, dropping the
			// word.
			int token = lookUp(tokenString);
			tokens[tokenCount] = token;
			prefixes[tokenCount] = prefix;
			tokenCount++;
			lastEnd = m.end();
		}

		// If no ${} directives, use a single as-is directive with an empty prefix
		if (tokenCount == 0) {
			// With no directives the whole format string becomes the suffix, so "x" formats words
			// ["ab"] as "abx".
			tokens[0] = TOKEN_ASIS;
			prefixes[0] = ""; //$NON-NLS-1$
			tokenCount = 1;
		}
		
		// If any text trails the final ${string}, use that as the suffix, if there
		// is room between the end of the last match and the end of the string
		if (lastEnd < formatString.length()) {
			suffix = formatString.substring(lastEnd);
		}
		else {
			suffix = ""; //$NON-NLS-1$
		}
	}

	private int lookUp(String possibleToken) {
		if (possibleToken.equals("asis")) return TOKEN_ASIS; //$NON-NLS-1$
		if (possibleToken.equals("cap")) return TOKEN_CAP; //$NON-NLS-1$
		if (possibleToken.equals("upper")) return TOKEN_UPPER; //$NON-NLS-1$
		if (possibleToken.equals("lower")) return TOKEN_LOWER; //$NON-NLS-1$
		if (possibleToken.equals("hash")) return TOKEN_HASH; //$NON-NLS-1$
		Debug.trace(this, "Unrecognized token '" + possibleToken + "', skipping..."); //$NON-NLS-1$ //$NON-NLS-2$
		return TOKEN_NONE;
	}

	public void format(StringBuffer sb, List words) {
		int tokenIndex = 0;
		int wordLength;

		for (Iterator wi = words.iterator(); wi.hasNext(); ) {
			String word = (String)wi.next();
			// Every word gets the prefix of its directive, so the prefix repeats for each word
			// that reuses the last directive.
			sb.append(prefixes[tokenIndex]);
			switch (tokens[tokenIndex]) {
			case TOKEN_ASIS:
				sb.append(word);
				break;
			case TOKEN_CAP:
				wordLength = word.length();
				if (wordLength > 0) {
					sb.append(word.substring(0, 1).toUpperCase());
				}
				if (wordLength > 1) {
					sb.append(word.substring(1).toLowerCase());
				}
				break;
			case TOKEN_UPPER:
				sb.append(word.toUpperCase());
				break;
			case TOKEN_LOWER:
				sb.append(word.toLowerCase());
				break;
			case TOKEN_HASH:
				// fold the hash into a non-negative 28-bit value
				int hashCode = word.hashCode();
				// Masks to 28 bits and XORs in the top 4, so the value is never negative and % 26
				// always indexes the alphabet.
				hashCode = (hashCode & 0x0FFFFFFF) ^ (hashCode >>> 28);
				// use modulus 26 to convert to 6 letter code
				for (int i = 0; i < 6; i++) {
					// Emits least significant base-26 digit first; 26^6 is below 2^28, so high
					// bits beyond six letters are dropped.
					sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(hashCode % 26)); //$NON-NLS-1$
					hashCode /= 26;
				}
				break;
			} // switch
			// Words beyond the directive count all reuse the last directive; with no words only
			// the suffix is written.
			if (tokenIndex < tokenCount - 1)
				tokenIndex++;
		} // for
		sb.append(suffix);
	}

	
}
