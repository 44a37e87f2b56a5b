package com.ibm.etools.webfacing.ui.properties;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes the passwords the project keeps in its settings and web descriptor, the same way the
 * server runtime reads them (Base64 of the UTF-8 bytes).
 */
public class Encoder {

	public static String encodePassword(String pwd) {
		return pwd == null ? null : Base64.getEncoder().encodeToString(pwd.getBytes(StandardCharsets.UTF_8));
	}

	/** Decodes an encoded password; a value that is not an encoded one comes back unchanged. */
	public static String decodePassword(String pwd) {
		if (pwd == null) {
			return null;
		}
		try {
			return new String(Base64.getDecoder().decode(pwd), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return pwd;
		}
	}
}
