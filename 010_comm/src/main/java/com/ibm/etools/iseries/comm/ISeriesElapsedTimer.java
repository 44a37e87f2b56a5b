package com.ibm.etools.iseries.comm;

import java.io.PrintWriter;

/**
 * Measures the time a host call takes, for the trace log: started when created.
 */
public class ISeriesElapsedTimer
{
	private final long startTime = System.currentTimeMillis();
	private long endTime = -1;

	public void setEndTime()
	{
		endTime = System.currentTimeMillis();
	}

	/** Milliseconds from the start to the end (or to now, before the end is set). */
	public long getElapsedTime()
	{
		return (endTime < 0 ? System.currentTimeMillis() : endTime) - startTime;
	}

	/** Writes "prefix: n ms" to the stream; a null stream writes nothing. */
	public void writeElapsedTime(PrintWriter writer, String prefix)
	{
		if (writer == null)
			return;
		writer.println(prefix + ": " + getElapsedTime() + " ms");
		writer.flush();
	}
}
