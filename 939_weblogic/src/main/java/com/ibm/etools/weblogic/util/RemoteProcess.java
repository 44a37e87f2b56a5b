package com.ibm.etools.weblogic.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Minimal remote process object that does not attempt to wait or do any other function implemented by local processes.
 */
public class RemoteProcess extends Process
{
	private InputStream in_;
	private InputStream error_;
	private OutputStream out_;

	/**
	 * Creates a remote process over the given streams; missing streams are replaced by empty ones.
	 */
	public RemoteProcess(InputStream in, InputStream error, OutputStream out)
	{
		super();
		// A null stream becomes an empty one, so callers never get null back.
		if (in != null)
			in_ = in;
		else
			in_ = new ByteArrayInputStream(new byte[0]);

		if (error != null)
			error_ = error;
		else
			error_ = new ByteArrayInputStream(new byte[0]);

		if (out != null)
			out_ = out;
		else
			out_ = new ByteArrayOutputStream();
	}

    /**
     * Does nothing; a remote process cannot be killed from here.
     */
	public void destroy()
	{
	}

    /**
     * Returns 0 always because there is no way to find out when the remotely started process is done.
     */
	public int exitValue()
	{
		// The remote exit code is unknown, so 0 is returned without waiting.
		return 0;
	}

	/**
	 * Returns the error stream as an input stream.  If an error stream is passed into the constructor, it is returned,
	 * otherwise, it will be an empty stream.
	 */
	public java.io.InputStream getErrorStream()
	{
		return error_;
	}

	/**
	 * Returns an input stream.  If an input stream is passed into the constructor, it is returned, otherwise, it will be an empty stream.
	 */
	public java.io.InputStream getInputStream()
	{
		return in_;
	}

	/**
	 * Returns an output stream class.  If an output stream is passed into the constructor, it is returned, otherwise, it will be an empty stream.
	 */
	public java.io.OutputStream getOutputStream()
	{
		return out_;
	}

    /**
	 * Always returns zero.
	 */
	public int waitFor()
	{
		return 0;
	}

}
