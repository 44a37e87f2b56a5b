/*
 * Maps PL/I literal text to a LiteralType. Numeric literals are classified by a trailing B and by
 * exponent letters, and hex, bit and graphic-style literals by the suffix after the last quote.
 */
package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.LiteralType;

public class LiteralTypeUtils {

	/**
	 * "1.5E3B" has both markers and gives BINARY_FLOATINGPOINT; "1.5" has neither and gives
	 * DECIMAL_FIXEDPOINT.
	 */
	public static LiteralType getFloatLiteralType(String text) {

		boolean hasTrailingB = hasTrailingB(text);
		boolean hasExponentChar = hasExponentChar(text);

		if (hasTrailingB) {
			if (hasExponentChar) {
				return LiteralType.BINARY_FLOATINGPOINT;
			} else {
				return LiteralType.BINARY_FIXEDPOINT;
			}

		} else {
			if (hasExponentChar) {
				return LiteralType.DECIMAL_FLOATINGPOINT;
			} else {
				return LiteralType.DECIMAL_FIXEDPOINT;
			}
		}

	}

	public static LiteralType getIntegerLiteralType(String text) {

		if (hasTrailingB(text)) {
			return LiteralType.BINARY_FIXEDPOINT;
		}

		return LiteralType.DECIMAL_FIXEDPOINT;

	}

	/**
	 * Uses the same rules as getFloatLiteralType.
	 */
	public static LiteralType getComplexLiteralType(String text) {

		boolean hasTrailingB = hasTrailingB(text);
		boolean hasExponentChar = hasExponentChar(text);

		if (hasTrailingB) {
			if (hasExponentChar) {
				return LiteralType.BINARY_FLOATINGPOINT;
			} else {
				return LiteralType.BINARY_FIXEDPOINT;
			}

		} else {
			if (hasExponentChar) {
				return LiteralType.DECIMAL_FLOATINGPOINT;
			} else {
				return LiteralType.DECIMAL_FIXEDPOINT;
			}
		}

	}

	public static LiteralType getHexGraphicBitCharLiteralType(String text) {

		// For "'0F'X" the suffix is "X", which gives CHARACTER; a suffix not listed below returns
		// null.
		text = afterLastQuote(text).toUpperCase().trim();

		if (text.equals("XN") || text.equals("XU")) {
			return LiteralType.BINARY_FIXEDPOINT;
		} else if (text.equals("X")) {
			return LiteralType.CHARACTER;
		} else if (text.equals("B") || text.equals("B3") || text.equals("B4") || text.equals("BX")) {
			return LiteralType.BIT;
		} else if (text.equals("G") || text.equals("GX")) {
			return LiteralType.GRAPHIC;
		} else if (text.equals("M")) {
			return LiteralType.MIXED;
		} else if (text.equals("WX")) {
			return LiteralType.WIDECHAR;
		}

		return null;

	}

	private static boolean hasTrailingB(String text) {

		// Needs non-empty text; charAt(-1) throws on "".
		if (text.toUpperCase().charAt(text.length() - 1) == 'B') {
			return true;
		}

		return false;

	}

	private static boolean hasExponentChar(String text) {

		text = text.toUpperCase();

		// aka, if contains e,s,d,q, where these are applicable
		if (text.contains("E") || text.contains("S") || text.contains("D") || text.contains("Q")) {
			return true;
		}

		return false;

	}

	private static String afterLastQuote(String text) {

		// The last single quote is used, and a double quote is tried only when no single quote
		// exists; with neither, pos is -1 and the whole text is returned.
		int pos = text.lastIndexOf('\'');
		if (pos == -1)
			pos = text.lastIndexOf('"');

		return text.substring(pos + 1);

	}

}
