/*
 * Stand-in for the maker's WebSphere Portal Base64 stream helper (com.ibm.wps.state.streams.base64),
 * which no registry serves: encodes a file's bytes as Base64 text and decodes Base64 text back to
 * bytes (the JDK's java.util.Base64, MIME flavour so line breaks in the text are accepted).
 * Only the members the project calls are present.
 */
package com.ibm.wps.state.streams.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

public class Base64Driver {

	/** the Base64 text of the file at the given path */
	public static String Base64Encoder(String filePath) throws IOException {
		return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(filePath)));
	}

	/** the bytes the Base64 text stands for */
	public static ByteArrayOutputStream Base64Decoder(String base64) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(Base64.getMimeDecoder().decode(base64));
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
		return out;
	}
}
