/*
 * Background thread that drains an input stream into memory so its whole content can be read as
 * text once the stream ends.
 */
package com.ibm.etools.mft.eou.operations;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EouStreamReader extends Thread {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	String readData;
	InputStream instream;
	ByteArrayOutputStream bOut = null;
	boolean complete = false;

	public EouStreamReader(InputStream istr) {

		instream = istr;
	}

	/**
	 * Reads one byte at a time until end of stream; any error ends the loop quietly, and complete
	 * is set in both cases.
	 */
	public void run() {

		int rc = 0;

		readData = "";

		try {
			bOut = new ByteArrayOutputStream();

			while ((rc = instream.read()) != -1) {
				bOut.write(rc);
				java.lang.Thread.yield();
			}

		} catch (Throwable errd) {

		}

		complete = true;
	}

	/**
	 * Decodes the buffered bytes with the platform default charset. Called before run finishes, it
	 * returns only what has arrived so far. Called before run starts, the buffer is null, the
	 * resulting exception is swallowed, and readData (still null) is returned.
	 */
	public String getText() {

		try {
			bOut.flush();
			readData = new String(bOut.toByteArray());
		} catch (Throwable e) {

		}

		return readData;
	}

	/**
	 * Closes the stream when the reader is garbage collected.
	 */
	@Override
	public void finalize() throws IOException {

		if (instream != null) {
			instream.close();
		}
	}
}
