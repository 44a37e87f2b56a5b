/*
 * Reads an input stream into a byte array sized by its available() count, and builds the string
 * and stream conversions on that read.
 */
package com.ibm.etools.sfm.util;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil
{
	public static final String copyright =
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$
	
	public static byte[] getBytesFromInputStream(InputStream is)
		throws IOException
	{
		
		// The array length is fixed here: bytes beyond what available() reports are not read, and
		// if end of stream comes first, the unfilled tail stays zero.
		int totalinsize = is.available();
		byte[] totalbytebuf = new byte[totalinsize];
		int done_up_to = 0;
		int remaining = totalinsize;
		while (remaining > 0) {
			int curbufinsize = remaining;
			// Each pass asks only for the bytes still missing. For example, with 10 available and
			// a first read of 6, the copy fills indexes 0 to 5 and the next pass reads into a
			// 4-byte buffer.
			byte[] curbytebuf = new byte[curbufinsize];
			int readin = is.read(curbytebuf);
		    if (readin < 0) {
				break;
			}
			for (int i = 0; i < readin; i++) {
				totalbytebuf[done_up_to + i] = curbytebuf[i];
		    }
		    done_up_to += readin;
			remaining -= readin;
		}
		
		return totalbytebuf;
	}

	/* Members its callers use, as in the other version of this class (751_migrate6013's util.StreamUtil): the
	   platform's default encoding both ways. */
	public static String getStringFromInputStream(InputStream is) throws IOException {
		return new String(getBytesFromInputStream(is));
	}

	public static String convertInputStreamToString(InputStream is) throws IOException {
		return getStringFromInputStream(is);
	}

	public static InputStream getInputStreamFromString(String contents) {
		return new java.io.ByteArrayInputStream(contents.getBytes());
	}
}
