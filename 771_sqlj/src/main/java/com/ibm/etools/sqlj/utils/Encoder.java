package com.ibm.etools.sqlj.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Keeps a password out of plain sight in a saved launch configuration (written: no part holds it).
 * This is an encoding, not encryption: anyone holding the text can decode it.
 */
public class Encoder {

	public static String encode(String text) {
		if (text == null) return null;
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	/** The text encode gave back; text that is no such encoding is given back as is. */
	public static String decode(String encoded) {
		if (encoded == null) return null;
		try {
			return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return encoded;
		}
	}
}
