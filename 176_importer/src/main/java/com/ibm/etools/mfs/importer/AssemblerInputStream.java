package com.ibm.etools.mfs.importer;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Byte stream of an assembler (MFS) source for line-by-line reading: in a host (EBCDIC) encoding
 * the host's new-line character ends a line as the line feed does, so it is handed on as the
 * encoding's line feed; a DOS end-of-file mark (0x1A) ends the stream. Everything else passes
 * unchanged; columns, continuations and comments are the AssemblerReader's concern. A missing
 * source (null, as when a remote member could not be read) reads as empty.
 */
public class AssemblerInputStream extends FilterInputStream {

	private static final int EOF_MARK = 0x1A;

	private final int newLine;
	private final int lineFeed;
	private boolean ended;

	public AssemblerInputStream(InputStream in) {
		super(in);
		newLine = -1;
		lineFeed = '\n';
	}

	public AssemblerInputStream(InputStream in, String encoding) throws UnsupportedEncodingException {
		super(in);
		byte[] lf = "\n".getBytes(encoding);
		byte[] nl = "\u0085".getBytes(encoding);
		lineFeed = lf[0] & 0xFF;
		// only a host (EBCDIC) encoding, whose line feed is not 0x0A, has a new-line byte of its own
		newLine = lf.length == 1 && lineFeed != '\n' && nl.length == 1 && nl[0] != lf[0] ? nl[0] & 0xFF : -1;
	}

	public int read() throws IOException {
		if (ended || in == null)
			return -1;
		int b = in.read();
		if (b == EOF_MARK && newLine < 0) {
			ended = true;
			return -1;
		}
		return b == newLine && b >= 0 ? lineFeed : b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		int n = 0;
		for (int c; n < len && (c = read()) >= 0;) {
			b[off + n++] = (byte) c;
			if (available() == 0)
				break;
		}
		return n == 0 ? -1 : n;
	}

	public int available() throws IOException {
		return in == null ? 0 : in.available();
	}

	public void close() throws IOException {
		if (in != null)
			in.close();
	}

	public boolean markSupported() {
		return false;
	}
}
