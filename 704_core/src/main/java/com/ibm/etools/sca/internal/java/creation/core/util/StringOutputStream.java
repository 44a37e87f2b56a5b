package com.ibm.etools.sca.internal.java.creation.core.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/** An output stream whose bytes (as characters of the platform's encoding) go to a writer. */
public class StringOutputStream extends OutputStream {

	private final Writer writer;

	public StringOutputStream(Writer writer) {
		this.writer = writer;
	}

	public void write(int b) throws IOException {
		writer.write((char) (b & 0xff));
	}

	public void write(byte[] b, int off, int len) throws IOException {
		writer.write(new String(b, off, len));
	}

	public void flush() throws IOException {
		writer.flush();
	}

	public void close() throws IOException {
		writer.close();
	}
}
