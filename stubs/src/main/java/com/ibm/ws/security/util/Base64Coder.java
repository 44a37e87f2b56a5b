// Stand-in for the application server's security utility (com.ibm.ws.security.util), which no registry serves:
// only the member the project calls.
package com.ibm.ws.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Base64 encoding of the basic authentication credentials. */
public class Base64Coder {
	/** The Base64 form of the string's UTF-8 bytes. */
	public static String base64Encode(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}
}
