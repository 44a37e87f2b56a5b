/*
 * Replaces each non-overlapping occurrence of one substring with another, scanning from left to
 * right.
 */
package com.ibm.etools.pd.security.util;

/**
 *  This is an internal utility class for string operations.
 */
public class TString {

	public static String change(String line, String oldStr, String newStr) {
		// An empty search string would match at the same index forever, so the line is returned
		// unchanged.
		if (oldStr.length() == 0)
			return line;
		else if (oldStr.length() == 1 && newStr.length() == 1) {
			// When both strings are one character long, a plain character replace gives the same
			// result.
			return line.replace(oldStr.charAt(0), newStr.charAt(0));
		} else {
			int cur = 0, loc = 0;
			StringBuffer newLine = new StringBuffer();

			// For example, change("aaa", "aa", "b") matches at index 0, moves cur to 2, finds
			// nothing more, and returns "ba".
			while ((loc = line.indexOf(oldStr, cur)) != -1) {
				String tmpStr = line.substring(cur, loc);
				newLine.append(tmpStr + newStr);
				cur = loc + oldStr.length();
			}
			newLine.append(line.substring(cur));
			return newLine.toString();
		}

	}

}
