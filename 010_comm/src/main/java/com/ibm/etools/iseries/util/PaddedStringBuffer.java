package com.ibm.etools.iseries.util;

/**
 * A string buffer that can be padded to fixed columns, as host records and API parameters need.
 */
public class PaddedStringBuffer
{
	private final StringBuffer buffer;

	public PaddedStringBuffer(int capacity)
	{
		buffer = new StringBuffer(capacity);
	}

	public void append(String s)
	{
		buffer.append(s);
	}

	/** Adds the character at the end until the text is at least the given length. */
	public void padRight(char c, int length)
	{
		while (buffer.length() < length)
			buffer.append(c);
	}

	public String toString()
	{
		return buffer.toString();
	}
}
