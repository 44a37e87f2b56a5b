/*
 * Adapts a String to InputStream by passing each call to a StringReader; read returns one whole
 * char code, which can exceed 255, or -1 at the end.
 */
package com.ibm.etools.logging.parsers.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

public class StringInputStream extends InputStream {

	private StringReader inputReader;

	public StringInputStream(String baseString) {
		inputReader = new StringReader(baseString);
	}

	public int read() throws IOException {
		return inputReader.read();
	}

	public void close() throws IOException {
		inputReader.close();
	}

	public synchronized void mark(int readAheadLimit) {
		try {
			inputReader.mark(readAheadLimit);
		} catch (IOException e) {

		}
	}

	public synchronized void reset() throws IOException {
		// Goes back to the last mark, or to the string's start if no mark was set.
		inputReader.reset();
	}

	public boolean markSupported() {
		return inputReader.markSupported();
	}

}
