// Stand-in for the integration bus application development library's file utilities
// (com.ibm.broker.config.appdev.FileUtilities, the maker's library): Base64 of a text's UTF-8 bytes, as the service
// editor's ServiceModelUtils stores a service's backing resource files.
package com.ibm.broker.config.appdev;

import java.nio.charset.StandardCharsets;

import com.ibm.broker.config.common.Base64;

public class FileUtilities {

	/** The standard Base64 text of the input's UTF-8 bytes. */
	public static String base64Encode(String input) {
		return Base64.encode(input.getBytes(StandardCharsets.UTF_8));
	}
}
