/*
 * Converts between byte streams and strings in the platform default charset: one method reads a
 * stream into a string, the other wraps a string as a stream.
 */
package com.ibm.etools.sfm.migrate6013.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	public static String getStringFromInputStream(InputStream inStream) throws IOException {
		// The buffer is sized once from available(), so only that many bytes are read, even if the
		// stream holds more.
		int bytesleft = inStream.available();
		int bytesread;
		int totalbytesread = 0;
		
		byte bytes[] = new byte[bytesleft];

		while (bytesleft > 0) {
			byte b[] = new byte[bytesleft];
			bytesread = inStream.read(b);
			// A negative count means end of stream, so the loop stops early.
			if (bytesread < 0) {
				break;
			}
			
			for (int i=0; i<bytesread; i++) {
				bytes[i+totalbytesread] = b[i];
			}
				
			totalbytesread += bytesread;
			bytesleft -= bytesread;
		}
		
		return new String(bytes);
	}

	public static InputStream getInputStreamFromString(String contents) {
		// getBytes() uses the platform default charset, the same one the decoding above uses.
		ByteArrayInputStream inStream = new ByteArrayInputStream(contents.getBytes());
		
		return inStream;
	}

}
