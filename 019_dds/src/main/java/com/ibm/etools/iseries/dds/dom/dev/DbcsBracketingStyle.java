package com.ibm.etools.iseries.dds.dom.dev;

/**
 * How displayed text marks a run of double-byte characters, whose shift-out/shift-in bytes take
 * a screen position each: not at all, or with the characters 0x1E and 0x1F standing in for them.
 */
public enum DbcsBracketingStyle {
	NO_CHARS, HEX_1E_1F;

	/** Whether the character is a double-byte (full-width) character. */
	public static boolean isDbcs(char c) {
		return c >= 0x1100 && !(c >= 0xFF61 && c <= 0xFFDC) && !Character.isSurrogate(c);
	}

	/** The text with each double-byte run bracketed in this style. */
	public String bracket(String text) {
		if (text == null || this == NO_CHARS)
			return text;
		StringBuilder sb = new StringBuilder(text.length() + 4);
		boolean inDbcs = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (isDbcs(c) != inDbcs) {
				sb.append(inDbcs ? '\u001F' : '\u001E');
				inDbcs = !inDbcs;
			}
			sb.append(c);
		}
		if (inDbcs)
			sb.append('\u001F');
		return sb.toString();
	}
}
