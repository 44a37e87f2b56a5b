/*
 * Checks that NormalizingInputStream re-encodes text between charsets and swaps line ends while it
 * is read a few bytes at a time.
 */
package com.ibm.etools.systems.projects.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;

/** The stream a push converts a text file through: encoding and line ends of the remote system. */
public class NormalizingInputStreamTest {

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reading three bytes at a time makes the stream deliver its converted output over many
		// small reads rather than one; a read of 0 ends the loop just as -1 does.
		byte[] buf = new byte[3];
		int n;
		while ((n = in.read(buf, 0, buf.length)) > 0)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	@Test
	public void convertsEncodingAndLineEnds() throws Exception {
		byte[] source = "caf\u00e9\nend\n".getBytes("UTF-8");
		byte[] result = readAll(new NormalizingInputStream(new ByteArrayInputStream(source), "UTF-8", "ISO-8859-1", "\r\n"));
		assertEquals("caf\u00e9\r\nend\r\n", new String(result, "ISO-8859-1"));
	}

	@Test
	public void utf16TargetHasOneByteOrderMark() throws Exception {
		byte[] source = "a\nb\n".getBytes("UTF-8");
		byte[] result = readAll(new NormalizingInputStream(new ByteArrayInputStream(source), "UTF-8", "UTF-16", "\n"));
		// Java's UTF-16 encoding is big-endian with a leading FE FF mark, and exactly one mark is
		// expected, not one per chunk read.
		assertArrayEquals(new byte[] { (byte) 0xFE, (byte) 0xFF, 0, 'a', 0, '\n', 0, 'b', 0, '\n' }, result);
	}
}
