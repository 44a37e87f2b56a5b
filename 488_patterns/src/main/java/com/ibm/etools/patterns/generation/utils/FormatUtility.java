package com.ibm.etools.patterns.generation.utils;

/**
 * Utility class for formatting strings.
 *  
 */
public final class FormatUtility {
	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Unicode escape prefix string
	 */
	private static final String UNICODE_ESCAPE = "\\u"; //$NON-NLS-1$

	/**
	 * Default string to start off escaping
	 */
	private static final String DEFAULT_STRING = ""; //$NON-NLS-1$

	/**
	 * The length that unicode escape sequences must be
	 */
	private static final int UNICODE_ESCAPE_LENGTH = 4;

	/**
	 * The character that will be used to pad the escaped sequence
	 */
	private static final char UNICODE_ESCAPE_PAD = '0';

	/**
	 * Escaped HTML prefix string
	 */
	private static final String HTML_ESCAPE_PREFIX = "&#"; //$NON-NLS-1$

	/**
	 * Escaped HTML suffix string
	 */
	private static final String HTML_ESCAPE_SUFFIX = ";"; //$NON-NLS-1$

	/**
	 * This class has only static methods so just the one private constructor to
	 * keep people from accidentally creating an instance.
	 */
	private FormatUtility() {
		// this class has only static methods
	}

	/**
	 * escapeHTMLString.
	 * 
	 * @param source
	 * @return String
	 */
	public static String escapeHTMLString(final String source) {
		String escaped = DEFAULT_STRING;
		// Throws NullPointerException on null source; an empty source returns the empty string.
		final char[] sourceChars = source.toCharArray();
		for (int i = 0; i < sourceChars.length; i++) {
			// Only non-ASCII chars are escaped, so markup characters such as < and & pass through
			// unchanged.
			if (sourceChars[i] > 0x007F) {
				final StringBuffer sb = new StringBuffer();
				sb.append(HTML_ESCAPE_PREFIX);
				// Emits the decimal UTF-16 code unit, e.g. 'é' (233) becomes "&#233;"; a surrogate
				// pair yields two separate references.
				sb.append((int) sourceChars[i]);
				sb.append(HTML_ESCAPE_SUFFIX);
				escaped += sb.toString();
			} else {
				escaped += sourceChars[i];
			}
		}
		return escaped;
	}

	/**
	 * Method escapeUnicodeString.
	 * 
	 * @param source
	 * @return String
	 */
	public static String escapeUnicodeString(final String source) {
		String escaped = DEFAULT_STRING;
		final char[] sourceChars = source.toCharArray();
		for (int i = 0; i < sourceChars.length; i++) {
			if (sourceChars[i] > 0x007F) {
				final StringBuffer sb = new StringBuffer();
				sb.append(Integer.toHexString(sourceChars[i]));
				int numPads = UNICODE_ESCAPE_LENGTH - sb.length();
				while (numPads-- > 0) {
					sb.insert(0, UNICODE_ESCAPE_PAD);
				}
				sb.insert(0, UNICODE_ESCAPE);
				escaped += sb.toString();
			} else {
				escaped += sourceChars[i];
			}
		}
		return escaped;
	}
}
