package com.ibm.etools.portal.server.tools.common.xmlaccess;

/** Base64 text of bytes (the encoded credentials headers of XML access requests). */
public class Base64 {
	public static String encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
