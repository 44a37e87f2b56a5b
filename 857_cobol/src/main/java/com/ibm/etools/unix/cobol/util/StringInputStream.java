/*
 * Presents a String as an InputStream by reading it one character at a time through a StringReader
 * held for the life of the stream.
 */
package com.ibm.etools.unix.cobol.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

public class StringInputStream extends InputStream
{
	/*******************************************************************************
	 * Class constants
	 *******************************************************************************/
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/*******************************************************************************
	 * Instance variables
	 *******************************************************************************/
	protected StringReader _reader = null;

	/*******************************************************************************
	 * Constructor that accepts the content to be read via this stream
	 *******************************************************************************/
	public StringInputStream (String strContent)
	{
		// The reader is created once, so the content is read in a single forward pass with no
		// rewind.
		_reader = new StringReader(strContent);
	}

	/*******************************************************************************
	 * Read in the next character
	 *******************************************************************************/
	public int read () throws IOException
	{
		// Each call returns the next UTF-16 char value from the reader unchanged, or -1 at the end
		// of the string; no charset encoding is applied.
		return _reader.read();
	}
}
