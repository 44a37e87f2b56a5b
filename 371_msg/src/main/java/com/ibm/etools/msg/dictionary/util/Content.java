/*
 * Holds the record tags, header values and type codes for a binary dictionary image, plus the
 * static encoders that build it. Subclasses such as Column implement three output forms: binary to
 * an OutputStream, XML into a StringBuffer, and a text report to a Writer. Integers go out in a
 * packed form of one to five bytes, strings as a packed UTF-8 byte count followed by the bytes,
 * and longs and doubles as two packed 32-bit halves, high half first. Hex and padding helpers
 * serve the XML and report forms.
 */
package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.dictionary.DictionaryException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Content defines the data to be written to the PDF file, together with the static helpers used to encode it.
 */
public abstract class Content {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
		+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/** Record tags. */

	static final int TAG_BEGIN_MESSAGE = 2;
	static final int TAG_BEGIN_PRE_DEFINED_FIELD = 21;
	static final int TAG_BEGIN_PRE_DEFINED_STRUCTURE = 22;
	static final int TAG_BEGIN_SELF_DEFINING_STRUCTURE = 23;
	static final int TAG_BEGIN_SELF_DEFINING_FIELD = 24;
	static final int TAG_END_PRE_DEFINED_STRUCTURE = 25;
	static final int TAG_END_SELF_DEFINING_STRUCTURE = 26;
	static final int TAG_END_MESSAGE = 27;
	static final int TAG_BEGIN_STRUCTURE_INSTANCE = 37;
	static final int TAG_END_STRUCTURE_INSTANCE = 38;

	/** Header information. */
	static final int PDF_MAGIC = 0x50DF50DF;
	static final int PDF_VERSION = 0x00020000;
	static final int GOLD_BLOCK_ID = 1;
	static final String GOLD_EYECATCHER = "WMQI 5.0 Message Dictionary";
	static final int BODY_BLOCK_ID = 2;

	/** Data tags to describe the data type. */
	static final int TYPE_STRING = 2;
	static final int TYPE_LONG = 4;
	static final int TYPE_DOUBLE = 6;
	static final int TYPE_BINARY = 10;
	static final int TYPE_LONGLONG = 14;

	abstract void write(OutputStream stream) throws IOException, DictionaryException;

	abstract void write(StringBuffer buffer) throws DictionaryException;

	abstract void writeReport(Writer writer) throws DictionaryException;

	/**
	 * Each byte becomes two lowercase hex digits, high nibble first; masking before the shift
	 * drops sign extension, so byte 0xAF (-81) gives 10 and 15, written "af". An empty array
	 * appends nothing.
	 */
	static void writeHex(StringBuffer buffer, byte[] data) {

		// Write as hex
		for (int index = 0; index < data.length; index++) {
			int ch = (data[index] & 0xf0) >> 4;
			int cl = (data[index] & 0x0f);
			if (ch < 10) {
				buffer.append((char) ('0' + ch));
			} else {
				buffer.append((char) ('a' - 10 + ch));
			}
			if (cl < 10) {
				buffer.append((char) ('0' + cl));
			} else {
				buffer.append((char) ('a' - 10 + cl));
			}
		}

	}

	/**
	 * Same encoding as the StringBuffer version, but sent to a Writer, which may throw
	 * IOException.
	 */
	static void writeHex(Writer writer, byte[] data) throws IOException {

		// Write as hex
		for (int index = 0; index < data.length; index++) {
			int ch = (data[index] & 0xf0) >> 4;
			int cl = (data[index] & 0x0f);
			if (ch < 10) {
				writer.write((char) ('0' + ch));
			} else {
				writer.write((char) ('a' - 10 + ch));
			}
			if (cl < 10) {
				writer.write((char) ('0' + cl));
			} else {
				writer.write((char) ('a' - 10 + cl));
			}
		}

	}

	/**
	 * Always writes exactly minLength characters. A null entry gives only spaces, a shorter entry
	 * is padded with spaces, and a longer one is cut; for example "abc" with 5 gives "abc  ", and
	 * "abcdef" with 5 gives "abcde".
	 */
	static void writeWithPad(Writer writer, String entry, int minLength) throws IOException {

		int count = 0;
		if (entry == null) {
			count = minLength;
		} else if (entry.length() < minLength) {
			writer.write(entry);
			count = minLength - entry.length();
		} else {
			writer.write(entry.substring(0, minLength));
		}

		while (count-- > 0) {
			writer.write(32);                 // Space
		}

	}

	/**
	 * Always four big-endian bytes, so callers can later overwrite these bytes in place, as
	 * Dictionary does with its length placeholders.
	 */
	static void write32Unpacked(OutputStream stream, int info) throws IOException {

		byte[] data = new byte[4];
		data[0] = (byte) (info >>> 24);
		data[1] = (byte) ((info & 0x00FF0000) >> 16);
		data[2] = (byte) ((info & 0x0000FF00) >> 8);
		data[3] = (byte) (info & 0x000000FF);
		stream.write(data);

	}

	// Writes an integer in a packed form of one to five bytes, depending on its size
	static void write(OutputStream stream, int info) throws IOException {

		// The top bits of the first byte mark the length: 0x40 for 0–63, 0x80 for two bytes up to
		// 14 bits, 0xC0 for three bytes up to 21 bits, top bits 00 for four bytes up to 30 bits,
		// and 0xE0 before four full bytes for negative or larger values. For example, 300 (0x12C)
		// becomes 0x81 0x2C.
		if ((info & 0xFFFFFFC0) == 0) {
			stream.write((byte) (0x40 | info));
		} else if ((info & 0xFFFFC000) == 0) {
			byte[] data = new byte[2];
			data[0] = (byte) (0x80 | (info >> 8));
			data[1] = (byte) (info & 0xFF);
			stream.write(data);
		} else if ((info & 0xFFE00000) == 0) {
			byte[] data = new byte[3];
			data[0] = (byte) (0xC0 | (info >> 16));
			data[1] = (byte) ((info >> 8) & 0xFF);
			data[2] = (byte) (info & 0xFF);
			stream.write(data);
		} else if ((info & 0xC0000000) == 0) {
			byte[] data = new byte[4];
			data[0] = (byte) (info >> 24);
			data[1] = (byte) ((info >> 16) & 0xFF);
			data[2] = (byte) ((info >> 8) & 0xFF);
			data[3] = (byte) (info & 0xFF);
			stream.write(data);
		} else {
			byte[] data = new byte[5];
			data[0] = (byte) (0xE0);
			data[1] = (byte) (info >> 24);
			data[2] = (byte) ((info >> 16) & 0xFF);
			data[3] = (byte) ((info >> 8) & 0xFF);
			data[4] = (byte) (info & 0xFF);
			stream.write(data);
		}

	}

	static void write(OutputStream stream, String info) throws IOException {

		// The length prefix counts UTF-8 bytes, not characters; an empty string is just a packed
		// zero.
		if (info.length() > 0) {

			byte[] data = info.getBytes("UTF8");

			write(stream, data.length);                   // Length (in bytes)
			stream.write(data);

		} else

			write(stream, 0);

	}

	static void write(OutputStream stream, double info) throws IOException {

		// The IEEE bit pattern is split into two ints, and each goes through the packed encoder,
		// so a double takes two to ten bytes rather than a fixed eight.
		long tempLong = Double.doubleToLongBits(info);
		int high = (int) (tempLong >>> 32);
		int low = (int) (tempLong & 0xffffffff);

		write(stream, high);
		write(stream, low);

	}

	static void write(OutputStream stream, long info) throws IOException {

		// For example, 1 gives high 0 and low 1, written as the two bytes 0x40 0x41.
		int high = (int) (info >>> 32);
		int low = (int) (info & 0xffffffff);

		write(stream, high);
		write(stream, low);

	}

}
