package com.ibm.etools.multicore.tuning.data.stream.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** Something (a collected file) that can be opened for reading, with the encoding it was written in. */
public interface IInputStreamReadable {
	InputStream getInputStream() throws IOException;

	/** A buffered reader in the file's encoding; the caller closes it. */
	InputStreamReader getBufferedInputStreamReader() throws IOException;

	String getEncoding();
}
