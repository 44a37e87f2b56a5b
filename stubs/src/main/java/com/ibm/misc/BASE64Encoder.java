// Stand-in for the IBM Java runtime's BASE64 encoder (com.ibm.misc.BASE64Encoder), which only the maker's
// JDK has: Base64 text in lines of 76 characters, as that encoder writes it.
package com.ibm.misc;

import java.util.Base64;

public class BASE64Encoder {
	public String encode(byte[] bytes) {
		return Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(bytes);
	}
}
