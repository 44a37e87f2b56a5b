// Stand-in for the integration bus configuration library's Base64 codec
// (com.ibm.broker.config.common.Base64, the maker's library): standard Base64 of bytes, as the
// service editor's FileUtilities stores service resource files.
package com.ibm.broker.config.common;

public class Base64 {

	/** The standard Base64 text of the bytes (no line breaks). */
	public static String encode(byte[] input) {
		return java.util.Base64.getEncoder().encodeToString(input);
	}

	/** The bytes of a standard Base64 text (line breaks and other MIME whitespace are skipped). */
	public static byte[] decode(String input) {
		return java.util.Base64.getMimeDecoder().decode(input);
	}
}
