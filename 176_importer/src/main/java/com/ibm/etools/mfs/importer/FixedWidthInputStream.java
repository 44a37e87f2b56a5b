package com.ibm.etools.mfs.importer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reads a binary (record-format) MFS source, 80-byte card images without line ends, and ends each
 * record with a line end in the file's encoding, so that it can be read line by line.
 */
public class FixedWidthInputStream extends FilterInputStream {

	/** Length of a card image. */
	public static final int RECORD_LENGTH = 80;

	private final byte[] lineEnd;
	private int column;
	/** Index of the next line-end byte to hand out, or -1 when none is due. */
	private int pending = -1;

	public FixedWidthInputStream(InputStream in, String encoding) throws UnsupportedEncodingException {
		super(in);
		lineEnd = "\n".getBytes(encoding);
	}

	public int read() throws IOException {
		if (pending < 0 && column == RECORD_LENGTH) {
			column = 0;
			pending = 0;
		}
		if (pending >= 0) {
			int b = lineEnd[pending++] & 0xFF;
			if (pending == lineEnd.length)
				pending = -1;
			return b;
		}
		int b = in.read();
		if (b >= 0)
			column++;
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		int n = 0;
		for (int c; n < len && (c = read()) >= 0;)
			b[off + n++] = (byte) c;
		return n == 0 ? -1 : n;
	}

	public boolean markSupported() {
		return false;
	}
}
