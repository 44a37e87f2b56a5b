package com.ibm.etools.webservice.rt.dxx.xmlrowset.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Base64
 * Writes binary column values as Base64 text (RFC 2045 alphabet, no line breaks).
 */
public class Base64 {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray(); //$NON-NLS-1$

	public static void encode(byte[] data, Writer w) throws IOException {
		encode(data, data.length, w);
	}

	private static void encode(byte[] data, int length, Writer w) throws IOException {
		for (int i = 0; i < length; i += 3) {
			int b = (data[i] & 0xff) << 16;
			if (i + 1 < length) b |= (data[i + 1] & 0xff) << 8;
			if (i + 2 < length) b |= data[i + 2] & 0xff;
			w.write(ALPHABET[(b >> 18) & 63]);
			w.write(ALPHABET[(b >> 12) & 63]);
			w.write(i + 1 < length ? ALPHABET[(b >> 6) & 63] : '=');
			w.write(i + 2 < length ? ALPHABET[b & 63] : '=');
		}
	}

	/**
	 * Encodes the stream's bytes in blocks (a multiple of 3 bytes, so only the last block is
	 * padded).
	 */
	public static void encodeStreamToWriter(InputStream in, Writer w) throws IOException {
		if (in == null)
			return;
		byte[] block = new byte[3 * 1024];
		int filled = 0;
		int n;
		while ((n = in.read(block, filled, block.length - filled)) > 0) {
			filled += n;
			if (filled == block.length) {
				encode(block, filled, w);
				filled = 0;
			}
		}
		if (filled > 0)
			encode(block, filled, w);
	}
}
