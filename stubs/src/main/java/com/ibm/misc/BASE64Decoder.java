// Stand-in for the IBM Java runtime's BASE64 decoder (com.ibm.misc.BASE64Decoder), which only the maker's
// JDK has: reads Base64 text (line breaks allowed; missing padding accepted).
package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
	public byte[] decodeBuffer(String text) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
