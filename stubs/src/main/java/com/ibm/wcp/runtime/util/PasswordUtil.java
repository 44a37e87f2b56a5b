/*
 * Stand-in for the personalization runtime's password utility (com.ibm.wcp.runtime.util), which no
 * registry serves: turns a password into a reversible stored form (Base64 of its UTF-8 bytes) and back.
 */
package com.ibm.wcp.runtime.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PasswordUtil {
	public static String encode(String password) {
		if (password == null)
			return null;
		return Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode(String encoded) {
		if (encoded == null)
			return null;
		return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
	}
}
