package com.ibm.etools.sqlmodel.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes passwords kept in preference stores and connection documents (written: in no part; members as the
 * template wizard's connection pages call them). An encoded value is "{xor}" followed by the Base64 form of the
 * password's UTF-8 bytes, each XOR-ed with '_' (the form the workspace's other password encoders use).
 */
public class Encoder {

	public static final String PREFIX = "{xor}"; //$NON-NLS-1$

	/** Whether the value is an encoded one (starts with the "{xor}" prefix). */
	public static boolean isEncoded(String value) {
		return value != null && value.startsWith(PREFIX);
	}

	/** The encoded form of the value. */
	public static String encode(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++)
			bytes[i] ^= '_';
		return PREFIX + Base64.getEncoder().encodeToString(bytes);
	}

	/** The value an encoded one stands for; a value that is not encoded is returned as it is. */
	public static String decode(String value) {
		if (!isEncoded(value))
			return value;
		byte[] bytes = Base64.getDecoder().decode(value.substring(PREFIX.length()));
		for (int i = 0; i < bytes.length; i++)
			bytes[i] ^= '_';
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
