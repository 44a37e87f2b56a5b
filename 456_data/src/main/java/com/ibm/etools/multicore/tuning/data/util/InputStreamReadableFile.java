/*
 * Provides a file-backed readable input: the encoding goes to the base class, and each
 * getInputStream call opens a new stream on the stored file.
 */
package com.ibm.etools.multicore.tuning.data.util;

import com.ibm.etools.multicore.tuning.data.stream.impl.AbstractInputStreamReadable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Readable input source backed by a file.
 */
public class InputStreamReadableFile extends AbstractInputStreamReadable
{
	private final File _file;

    public InputStreamReadableFile(File file, String encoding)
    {
    	super(encoding);

        _file = file;
    }

    @Override
    public InputStream getInputStream() throws IOException
    {
        // The caller owns the returned stream and must close it; a missing file raises an
        // IOException.
        return new FileInputStream(_file);
    }
}
