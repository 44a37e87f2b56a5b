package com.ibm.etools.logging.parsers;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

/**
 * Wraps a String as an input stream.
 */
public class StringInputStream extends InputStream
{
	private StringReader inputReader; 
	/**
	 * StringInputStream constructor.
	 * @param baseString String to use as input data.
	 */
	public StringInputStream(String baseString)
	{
		inputReader  = new StringReader(baseString);
	}
	public int read() throws IOException
	{
		// Each call returns one UTF-16 char, not one byte, so any char above 255 comes back as a
		// value outside the 0–255 range an InputStream promises.
		return inputReader.read();
	}
	public void close() throws IOException
	{
		inputReader.close();
	}
	public synchronized void mark (int readAheadLimit)
	{
		// StringReader never fails here in practice, so the checked exception is swallowed to fit
		// InputStream's signature.
		try { inputReader.mark(readAheadLimit); } 
		catch (IOException mException) { }
	}
	public synchronized void reset() throws IOException
	{
		inputReader.reset();
	}
	public boolean markSupported()
	{
		return inputReader.markSupported();
	}
}
