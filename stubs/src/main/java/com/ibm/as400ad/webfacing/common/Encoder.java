// Stand-in for the WebFacing server runtime's Encoder (maker's runtime library, not served): a reversible
// encoding of the passwords kept in the web application's settings (Base64 of the UTF-8 bytes).
package com.ibm.as400ad.webfacing.common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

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
