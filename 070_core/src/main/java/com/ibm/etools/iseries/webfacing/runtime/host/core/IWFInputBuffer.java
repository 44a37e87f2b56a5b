package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implemented by buffers that can report their length and write their contents to a stream.
 */
public interface IWFInputBuffer
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1999-2005.  All Rights Reserved.";

	/**
	 * Write the contents of the buffer to the specified stream
	 * @param output The stream to write to
	 * @throws IOException
	 */
	public void toStream(OutputStream output)  throws IOException;
	/**
	 * Return the length of the buffer.
	 * @return an int representing the length.
	 */
	public int length();
}
