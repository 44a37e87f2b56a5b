/*
 * Stand-in for the application server's password encoder (com.ibm.ws.security.util.WSEncoderDecoder): keeps a
 * password out of plain sight in the tools' settings as "{b64}" + its UTF-8 bytes in Base64, and reads that back.
 * Text not in that form is returned as it is.
 */
package com.ibm.ws.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class WSEncoderDecoder {
	private static final String TAG = "{b64}";

	public String encode(String text) {
		if (text == null || text.startsWith(TAG)) return text;
		return TAG + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public String decode(String text) {
		if (text == null || !text.startsWith(TAG)) return text;
		try {
			return new String(Base64.getDecoder().decode(text.substring(TAG.length()).trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
