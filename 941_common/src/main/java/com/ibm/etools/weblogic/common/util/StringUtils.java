package com.ibm.etools.weblogic.common.util;

/**
 * String helpers for command lines and generated servlet source.
 */
public class StringUtils {

	/**
	 * Joins the parts with single spaces, as a command line is shown in the log.
	 */
	public static String convertToString(String[] parts) {
		if (parts == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				sb.append(' ');
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	/**
	 * Returns the string without any double quote.
	 */
	public static String removeDoubleQuotes(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '"')
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Returns the string without the whitespace characters at its start and end.
	 */
	public static String trimAllWhitespace(String s) {
		if (s == null)
			return null;
		int start = 0;
		int end = s.length();
		while (start < end && Character.isWhitespace(s.charAt(start)))
			start++;
		while (end > start && Character.isWhitespace(s.charAt(end - 1)))
			end--;
		return s.substring(start, end);
	}
}
