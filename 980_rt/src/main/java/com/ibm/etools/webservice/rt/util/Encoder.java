package com.ibm.etools.webservice.rt.util;

/**
 * Encoder
 * Passwords in the group properties may be stored encoded: "{xor}" followed by the Base64 form
 * of the password's UTF-8 bytes, each XOR-ed with '_'. Encoded values are decoded before use.
 */
public class Encoder {

	public static final String PREFIX = "{xor}"; //$NON-NLS-1$

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray(); //$NON-NLS-1$

	public static boolean isEncoded(String value) {
		return value != null && value.startsWith(PREFIX);
	}

	public static String encode(String value) {
		try {
			byte[] bytes = value.getBytes("UTF-8"); //$NON-NLS-1$
			for (int i = 0; i < bytes.length; i++)
				bytes[i] ^= '_';
			StringBuffer out = new StringBuffer(PREFIX);
			for (int i = 0; i < bytes.length; i += 3) {
				int b = (bytes[i] & 0xff) << 16;
				if (i + 1 < bytes.length) b |= (bytes[i + 1] & 0xff) << 8;
				if (i + 2 < bytes.length) b |= bytes[i + 2] & 0xff;
				out.append(ALPHABET[(b >> 18) & 63]).append(ALPHABET[(b >> 12) & 63]);
				out.append(i + 1 < bytes.length ? ALPHABET[(b >> 6) & 63] : '=');
				out.append(i + 2 < bytes.length ? ALPHABET[b & 63] : '=');
			}
			return out.toString();
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Decodes an encoded value; a value that is not encoded is returned as it is.
	 */
	public static String decode(String value) {
		if (!isEncoded(value))
			return value;
		String text = value.substring(PREFIX.length());
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		int bits = 0, count = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '=')
				break;
			int v = new String(ALPHABET).indexOf(c);
			if (v < 0)
				throw new IllegalArgumentException(value);
			bits = (bits << 6) | v;
			count += 6;
			if (count >= 8) {
				count -= 8;
				out.write(((bits >> count) & 0xff) ^ '_');
			}
		}
		try {
			return new String(out.toByteArray(), "UTF-8"); //$NON-NLS-1$
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
