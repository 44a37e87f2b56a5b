/*
 * Converts strings to and from percent-encoded URL form through UTF-8 bytes. encode escapes every
 * byte as a lowercase %xx pair, even letters and digits. decode turns %xx escapes and '+' back
 * into bytes, then reads them as UTF-8. Both public methods hand the byte work to private helpers.
 */
package com.ibm.etools.mft.help;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Translates strings to and from the URL-encoded formats
 */

public class URLCoder {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Converts the string to URL-encoded format.
	 */
	public static String encode(String value) {
		byte utf8[];
		try {
			utf8 = value.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException impossible) {
			return null;
		}
		return urlEncode(utf8);
	}

	/**
	 * Coverts from URL-encoded form to a string.
	 */
	public static String decode(String value) {
		try {
			return new String(urlDecode(value), "UTF8");
		} catch (UnsupportedEncodingException impossible) {
			return null;		
		}
	}

	private static String urlEncode(byte data[]) {
		StringBuffer result = new StringBuffer(data.length);
		for (int i=0; i<data.length; i++) {
			result.append('%');
			// The mask keeps only the high nibble before the shift, so a negative byte does not
			// sign-extend; for example the byte 0xC3 gives "%c3".
			result.append(Character.forDigit((data[i] & 0x00f0) >>> 4, 16));
			result.append(Character.forDigit((data[i] & 0x000f), 16));
		}
		return result.toString();
	}

	private static byte[] urlDecode(String value) {
		int length = value.length();
		ByteArrayOutputStream result = new ByteArrayOutputStream(length);
		int i = 0;
		while (i < length) {
			switch (value.charAt(i)) {
				case '+':
					result.write(' ');
					i++;
					break;
				case '%':
					// A '%' with fewer than two characters after it writes nothing, and the index
					// still moves past the end, which ends the loop.
					if (length >= i+3)
						result.write(Integer.parseInt(value.substring(i+1, i+3), 16));
					i+=3;
					break;
				default:
					// Any other character is written as one byte, keeping only its low 8 bits.
					result.write(value.charAt(i++));
			}
		}
		return result.toByteArray();
	}
	
}
