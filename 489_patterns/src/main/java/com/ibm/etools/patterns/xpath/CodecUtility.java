/*
 * Converts strings to and from a marked hexadecimal form: encodeValue turns a string's UTF-8 bytes
 * into uppercase hex digits placed after HEXADECIMAL_MARKER, and decodeValue reverses this.
 * decodeValue decodes only input that starts with the marker and returns any other text unchanged.
 */
package com.ibm.etools.patterns.xpath;

import java.nio.charset.Charset;

public class CodecUtility {
	public static final String	HEXADECIMAL_MARKER	= "5061747465726E7321";	//$NON-NLS-1$
	public static final String	UNICODE_ENCODING	= "UTF-8";
	public static Charset		UNICODE_CHARSET		= null;

	static {
		UNICODE_CHARSET = Charset.forName(UNICODE_ENCODING);
	}

	/**
	 * Used to build output as Hex
	 */
	private static final char[]	DIGITS		= {
			'0',
			'1',
			'2',
			'3',
			'4',
			'5',
			'6',
			'7',
			'8',
			'9',
			'A',
			'B',
			'C',
			'D',
			'E',
			'F'
											};

	/**
	 * Accepts hex digits in either case; any character that Character.digit cannot read in base 16
	 * throws.
	 */
	protected static int toDigit(char ch) {
		int digit = Character.digit(ch, 16);
		if (digit == -1)
			throw new IllegalArgumentException();
		return digit;
	}

	public static byte[] decodeHex(char[] data) {
		int len = data.length;
		// An odd count of digits cannot form whole bytes, so it is rejected before any decoding.
		if ((len & 0x01) != 0)
			throw new IllegalArgumentException();
		byte[] out = new byte[len >> 1];
		for (int i = 0, j = 0; j < len; i++) {
			// Each pair of digits gives one byte, high digit first: 'C','3' gives 12 << 4 | 3 =
			// 0xC3.
			int f = toDigit(data[j]) << 4;
			j++;
			f |= toDigit(data[j]);
			j++;
			out[i] = (byte) (f & 0xFF);
		}
		return out;
	}

	public static String decodeValue(String input) {
		String value = input;
		if (!value.startsWith(HEXADECIMAL_MARKER)) {
			return value;
		}
		value = value.substring(HEXADECIMAL_MARKER.length());
		char[] toDecode = value.toCharArray();
		byte[] decoded = decodeHex(toDecode);
		return new String(decoded, CodecUtility.UNICODE_CHARSET);
	}

	public static char[] encodeHex(byte[] data) {
		int len = data.length;

		char[] out = new char[len << 1];
		// two characters form the hex value.
		for (int i = 0, j = 0; i < len; i++) {
			// Masking after the byte widens to int drops its sign bits: (byte) 0xC3 gives (0xC0
			// >>> 4) = 12, 'C', and then 3, '3'.
			out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
			out[j++] = DIGITS[0x0F & data[i]];
		}

		return out;
	}

	public static String encodeValue(String s) {
		byte b[] = s.getBytes(CodecUtility.UNICODE_CHARSET);
		char c[] = encodeHex(b);
		StringBuilder sb = new StringBuilder(HEXADECIMAL_MARKER);
		String appendStr = new String(c);
		sb.append(appendStr);
		return sb.toString();
	}
}
