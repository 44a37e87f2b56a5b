/* Stand-in for the application server's Base64 utility (com.ibm.ws.util.Base64): standard Base64 text of bytes. */
package com.ibm.ws.util;

public class Base64 {
	public static String encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
