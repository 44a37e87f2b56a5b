package com.ibm.etools.iseries.comm.interfaces;

import java.io.IOException;

/**
 * Reads a source file or member one line at a time.
 */
public interface ISequentialFileReader {

	/** The next line, or null at the end of the file. */
	String readNextLine() throws IOException;
}
