package com.ibm.etools.systems.projects.core.util;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * An input stream on which source files are converted to the appropriate
 * CCSID.
 * 
 */

public class NormalizingInputStream extends FilterInputStream {

	// Cache a UTF-16 byte order mark
	private static final byte[] BYTE_ORDER_MARK = new byte[]{(byte)0xFE, (byte)0xFF};
	// Temporary buffer of data processed so far
	private ByteBuffer byteBuffer;
	// Source
	private BufferedReader sourceReader;
	private Charset sourceCharset;
	// Destination
	private Charset targetCharset;
	private String lineEnding;
	// First line
	private boolean firstLine;

	public NormalizingInputStream(InputStream in, String sourceEncoding, String targetEncoding, String lineEnding) 
		throws UnsupportedEncodingException {
		super(in);
		
		// Setup
		byteBuffer = new ByteBuffer();
		
		// Our internal source charset and reader for processing
		this.sourceCharset = Charset.forName(sourceEncoding);
		this.targetCharset = Charset.forName(targetEncoding);
		// Every read goes through this reader. The raw stream passed to super is only used by
		// available().
		this.sourceReader = new BufferedReader(new InputStreamReader(in, this.sourceCharset));
		this.lineEnding = lineEnding;
		
		// For UTF-16 targets a single byte order mark is written before the first line.
		this.firstLine = true;
	}

	@Override
	public int available() throws IOException {
		// Reports bytes available on the raw source, not converted bytes, so the count can be
		// different from what read returns.
		return in.available();
	}

	@Override
	public int read() throws IOException {
		int result = -1;
		byte[] bytes = new byte[1];
		int bytesRead = this.read(bytes);
		if (bytesRead > 0) {
			// The mask maps the signed byte to 0 to 255, so a 0xFF byte is not mistaken for end of
			// stream (-1).
			result = bytes[0] & 0xFF;
		}
		return result;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int bytesRead = -1;
		// Populate our internal buffer
		fill(len);
		if (byteBuffer.length() > 0) {
			bytesRead = byteBuffer.read(b, off, len);
		} 
		return bytesRead;
	}

	@Override
	public long skip(long len) throws IOException {
		long bytesSkipped = 0;
		while (bytesSkipped < len) {
			long bytesLeft = len - bytesSkipped;
			// Fills in steps of at most 10240 bytes, so a large skip does not buffer the whole
			// source at once.
			int n = (int)Math.min(bytesLeft, 10240L);
			n = fill(n);
			// fill returns 0 only when nothing is buffered and no more lines come, meaning end of
			// stream.
			if (n == 0) {
				break;
			} else {
				n = (int)Math.min(n, bytesLeft);
				byteBuffer.skip(n);
				bytesSkipped += n;
			}
		}
		return bytesSkipped;
	}

	@Override
	public void close() throws IOException {
		this.sourceReader.close();
	}

	@Override
	public boolean markSupported() {
		return false;
	}
	
	/**
	 * Reads a line, replacing its line terminator with the configured line ending
	 * @return the line, or an empty string at the end of the source
	 */
	private String readLine() {
		int index = 0;
		// The line buffer starts at 500 chars and doubles when full.
		int maxSize = 500;
		boolean hasLineEnd = false;
		char[] lineBuffer = new char[maxSize];
		try {
			boolean end = false;
			while (!end) {
				int c = this.sourceReader.read();
				if (c == -1) {
					end = true;
				} else {
					switch (c) {
						// CR and LF both end a line, so a CRLF pair gives a line and then an empty
						// line made of just lineEnding.
						case 13:
						case 10:
							hasLineEnd = true;
							break;
						default:
							if (index >= maxSize) {
								char[] tempBuffer = lineBuffer;
								maxSize *= 2;
								lineBuffer = new char[maxSize];
								for (int o = 0; o < index; o++) {
									lineBuffer[o] = tempBuffer[o];
								}
							}
							lineBuffer[index] = (char)c;
							index++;
							break;
					}
				}
				if (hasLineEnd) {
					end = true;
				}
			}
		} catch (IOException e) {
			// Time to stop
			e.printStackTrace();
		}
		
		String result = null;
		if (index > 0) {
			result = new String(lineBuffer, 0, index);
		} else {
			// At end of source with no pending text and no terminator, the result is "", which
			// fill takes as end of stream.
			result = "";
		}
		if (hasLineEnd) {
			result = result + lineEnding;
		}
		
		return result;
	}
	
	/**
	 * Fills the internal buffer up to a desired length
	 * 
	 * @param len
	 * @return the number of bytes now held in the internal buffer
	 */
	private int fill(int len) throws IOException {
		while (byteBuffer.length() < len) {
			// Try to read a line from the source
			String line = this.readLine();
			// An empty line from the source still carries lineEnding, so its length is not 0 and
			// it does not stop the fill.
			if ((line == null) || (line.length() == 0)) {
				break;
			} else {
				String targetCharsetName = targetCharset.name();
				// Check if we have just read the first line
				if (firstLine) {
					// Check if converting to UTF-16; if so then write the first two
					// bytes as byte-order mark.
					if (targetCharsetName.equals("UTF-16")) {
						// Written once, before the first converted line, so the output has a
						// single byte order mark.
						byteBuffer.write(BYTE_ORDER_MARK, 0, 2);
					}
					// Set the flag so that we don't write again
					firstLine = false;
				}
				
				// Convert the line to the target charset
				byte[] bytes = line.getBytes(this.targetCharset);

				// Java's "UTF-16" encoder puts a big-endian BOM in front of each string, so those
				// 2 bytes are dropped from every line.
				if (targetCharsetName.equals("UTF-16")) {
					// Each encoded line starts with its own byte order mark; skip it
					byteBuffer.write(bytes, 2, bytes.length - 2);
				} else {
					// Perform the data copy
					byteBuffer.write(bytes, 0, bytes.length);
				}
			}
		}
		return byteBuffer.length();
	}

}
