/*
 * Adapts a Reader or a String to ISequentialFileReader, handing out one text line per readNextLine
 * call.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public class ReaderLineScanner  implements ISequentialFileReader
{
	protected BufferedReader _reader;
	
	/**
	 * Leaves the reader null, so setReader or setString must be called before readNextLine.
	 */
	public ReaderLineScanner()
	{
	}
	
	public ReaderLineScanner(String s)
	{
		setString(s);
	}
	public BufferedReader getReader()
	{
		return _reader;
	}
	public String readNextLine() throws IOException
	{
		// Returns null at end of input, as BufferedReader.readLine does.
		return _reader.readLine();
	}
	public void setReader(Reader r)
	{
		// Each call replaces the previous reader with a new buffer over r.
		_reader = new BufferedReader(r);
	}
	public void setString(String s)
	{
		setReader(new StringReader(s));
	}
}
