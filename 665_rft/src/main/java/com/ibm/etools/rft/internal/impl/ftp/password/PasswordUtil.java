package com.ibm.etools.rft.internal.impl.ftp.password;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Keeps passwords out of plain sight in the connection data files: the "{xor}" form of the
 * WebSphere tools (each UTF-8 byte exclusive-or'ed with '_', then Base64). It hides a password
 * from a casual look; it is not encryption.
 */
public final class PasswordUtil {

	private static final String XOR_TAG = "{xor}"; //$NON-NLS-1$

	private PasswordUtil() {
	}

	/**
	 * @return the password in "{xor}" form; <code>null</code> and encoded passwords are returned as
	 *         they are
	 */
	public static String passwordEncode(String password) {
		if (password == null || password.startsWith(XOR_TAG)) {
			return password;
		}
		return XOR_TAG + Base64.getEncoder().encodeToString(xor(password.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * @return the plain password of an "{xor}" form; anything else is returned as it is (a
	 *         password saved in plain text stays readable)
	 */
	public static String passwordDecode(String encoded) {
		if (encoded == null || !encoded.startsWith(XOR_TAG)) {
			return encoded;
		}
		try {
			return new String(xor(Base64.getDecoder().decode(encoded.substring(XOR_TAG.length()).trim())),
					StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e) {
			return encoded;
		}
	}

	public static String encode(String password) {
		return passwordEncode(password);
	}

	public static String decode(String encoded) {
		return passwordDecode(encoded);
	}

	private static byte[] xor(byte[] bytes) {
		byte[] out = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			out[i] = (byte) (bytes[i] ^ '_');
		}
		return out;
	}
}
