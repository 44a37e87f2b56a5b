/*
 * Wraps a LineNumberReader as an ISequentialFileReader; readNextLine passes on readLine's result,
 * so null marks end of input.
 */
package com.ibm.etools.iseries.rse.util.evfparser;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;

import java.io.IOException;
import java.io.LineNumberReader;

public class SequentialLineReader
	implements ISequentialFileReader
{
	private LineNumberReader _source;

	public SequentialLineReader(LineNumberReader source)
	{
		_source = source;
	}

	public String readNextLine()
		throws IOException
	{
		// Just return the "next line".
		return _source.readLine();
	}
}
