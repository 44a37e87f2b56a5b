package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Supports internal operations of the utility class.
 * @see com.ibm.etools.iseries.ui.Utilities
 */
class UtilitiesBase {
	public final static String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
	/**
	* Returns the copyright text of this class.
	* 
	* @return A string value containing the copyright of this class.
	*/	
	public static String Copyright() {
		return "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved.";
	}
	/* Decodes a single byte from hexidecimal characters.
	 * Returns the decoded byte.
	 */
	protected static byte decodeByte(StringReader inString) throws IOException {    
	    char[] chars = new char[2];

	    try {
		// StringReader.read returns -1 at end of input, and the cast turns that into 0xFFFF. Line
		// breaks between pairs are skipped.
		while ((chars[0] = (char)inString.read()) == '\n' || chars[0] == '\r' || chars[0] == '\f') {
		};
		
		if (chars[0] == (char)0xFFFF) {
		    throw new IOException();	// End of data.
		}
		// 'g' is the one-character form encodeByte writes for a zero byte, so no second character
		// is read.
		if (chars[0] == 'g') {		// A 0 byte.
		    return (byte)0;
		}
		
		chars[1] = (char)inString.read();

		if (chars[1] == (char)0xFFFF) {
		    // A lone trailing hex character ends decoding, and that character is dropped.
		    throw new IOException();	// Need two hex chars - A single character is an error.
		}		
		// A pair such as "ab" parses to 171, and the byte cast gives -85. A non-hex pair throws
		// NumberFormatException, which decodeData does not catch.
		return (byte)Integer.parseInt(new String(chars), 16);
	    } catch (IOException exc) {
		throw exc;
	    }
	}
	/** 
	 * This method operates on two hex bytes
	 * at a time to produce one (binary) byte in the output stream.
	 * Newlines, carriage returns and formfeeds are ignored.
	 */
	public static byte[] decodeData(String content) {
		StringReader inString = new StringReader(content);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream(content.length() / 2);
		boolean done =  false;

		/* Build the decoded byte stream. */
		while (! done) {
			try {
				outStream.write(decodeByte(inString));
			} catch (IOException exc) {
				// Any IOException, including end of input, ends decoding normally with the bytes
				// read so far.
				done = true;
			}
		}
		return outStream.toByteArray();
	}

	/* Encodes (converts) a single byte to hexidecimal characters
	 * and writes it to the specified output stream.
	 */
	protected static void encodeByte(byte b, StringWriter outString) {
	    String s;
	
	    if (b == 0) {
		// A zero byte takes one character instead of two, which decodeByte recognizes.
		outString.write('g');
	    } else {
		// Negative bytes sign-extend: -85 gives "ffffffab", and only the last two characters are
		// kept. Small positive values such as 5 give "5", which is padded to "05".
		s = Integer.toHexString(b);     // s maybe more (or less) than a byte's worth.
		if (s.length() < 2) {		// Write a leading 0.
		    outString.write('0'); 
		    outString.write(s);
		} else {
		    char[] cbuf = new char[2];	// Use only last two chars of this hex string.
		    s.getChars(s.length() - 2, s.length(), cbuf, 0);
		    outString.write(cbuf, 0, 2);
		}
	    }
	}
	
	/** This method operates on one binary byte at a time.
	 * Each byte is converted to two hex characters and output to a stream.
	 * A new line is generated after [bytesPerLine] bytes on a line.
	 */
	public static String encodeData(byte[] bytes, int bytesPerLine) {
		StringWriter outString = new StringWriter();
	
		/* Build the encoded string. */
		for (int i = 0; i < bytes.length; i++) {
			encodeByte(bytes[i], outString);
			// With 4 bytes and bytesPerLine 2, a newline follows bytes 2 and 4, so the output ends
			// with one. A bytesPerLine of 0 throws ArithmeticException.
			if ((i + 1) % bytesPerLine == 0) {
				outString.write("\n");
			}
		}
		return outString.toString();
	}
	/**
	* Searches for and returns the first Frame object parent of the specified component.
	*/
	public static Frame getFrameForComponent(Component c) {
		// This walks up the parent chain and returns null when no ancestor is a Frame.
		if (c == null) {
			return null;
		}
		else {
			if (c instanceof Frame) {
				return (Frame) c;
			}
			else {
				return getFrameForComponent(c.getParent());
			}
		}
	}
	/**
	* UnZips the given byte[] representing a zipped bean.
	* @param compressedData byte[] the given byte[] representing a zipped bean
	*/
	public static byte[] unzipData(byte[] compressedData) throws SerializedDataException {
		BufferedInputStream in;
		ByteArrayInputStream bis;
		boolean error;

		bis = new ByteArrayInputStream(compressedData);
		in = new BufferedInputStream(bis);
		byte unzippedData[];
		ByteArrayOutputStream unzipBos = new ByteArrayOutputStream(10000);
		ZipInputStream zipIn = new ZipInputStream(in);
		error = false;
		try {
			// Only the first entry is read. With no entry, the read loop gets -1 immediately and
			// the result is empty.
			zipIn.getNextEntry();
			unzippedData = new byte[1024];
			int count = 0;
			while ((count = zipIn.read(unzippedData, 0, unzippedData.length)) != -1) {
				unzipBos.write(unzippedData, 0, count);
			}
		} catch (java.io.IOException e) {
			// Read failures are reported as SerializedDataException after cleanup. Errors during
			// cleanup are ignored.
			error = true;
		} finally {
			try {
				zipIn.closeEntry();
				zipIn.close();
				bis.close();
				unzipBos.close();
			} catch (Throwable t) {
			}
		}
		if (error) {
			throw new SerializedDataException();
		}
		else {
			return unzipBos.toByteArray();
		}
	}
	/**
	* Zips the given byte[] representing the serialized bean.
	* @param bytes byte[] the given byte[] representing a serialized bean
	*/
	public static byte[] zipData(byte[] bytes) throws SerializedDataException {
		boolean error;
		error = false;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
		ZipOutputStream zipOut = new ZipOutputStream(bos);
		try {
			// Each call produces an archive holding exactly one entry, under this name.
			ZipEntry ze = new ZipEntry("builder data");
			ze.setSize(bytes.length);
			zipOut.putNextEntry(ze);
			zipOut.write(bytes);
		} catch (java.io.IOException e) {
			error = true;
		} finally {
			try {
				zipOut.closeEntry();
				bos.close();
				// Closing the zip stream writes the archive's trailing directory. The bytes are
				// taken only after this, so the result is a complete archive.
				zipOut.close();
			} catch (Throwable t) {
			}
		}
		if (error) {
			throw new SerializedDataException();
		}
		else {
			return bos.toByteArray();
		}
	}
}
