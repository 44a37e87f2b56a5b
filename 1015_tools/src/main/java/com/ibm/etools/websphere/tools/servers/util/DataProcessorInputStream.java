package com.ibm.etools.websphere.tools.servers.util;

/**
 * An InputStream fed by addString calls; read blocks until data arrives or the stream is closed.
 */
public class DataProcessorInputStream extends java.io.InputStream implements DataListener
{
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	private StringBuffer data = null;
	private int dataLength = 0;
	private int pos = 0;
	private boolean isClose = false;
	protected int mark = 0;
/**
 * DataProcessorInputStream constructor comment.
 */
public DataProcessorInputStream() 
{
	super();

	data = new StringBuffer();
}

/**
 * Add some more input data to the input stream.
 * @param datum byte[]
 */
public void addString(byte[] datum) 
{
	if(data != null && datum != null && datum.length > 0)
	{
		synchronized (this) 
		{
			// Always remove the read bytes first.
			data = data.delete(0, pos);

			// Then append the next bytes.
			data.append(new String(datum));
			// Bytes are decoded with the platform charset, and read returns chars, not raw bytes.
			dataLength = data.length();
			pos = 0;
			// Wakes one reader blocked in read.
			this.notify();
		}
	}
}

/**
 * Add some more input data to the input stream.
 * @param datum String
 */
public void addString(String datum) 
{
	if(data != null && datum != null && datum.length() > 0)
	{
		synchronized (this) 
		{
			// Always remove the read bytes first.
			data = data.delete(0, pos);
			data.append(datum);
			dataLength = data.length();

			pos = 0;
			this.notify();
		}
	}
}

/**
 * Returns the number of bytes that can be read (or skipped over) 
 * from this input stream without blocking by the next caller of a method for this input stream. 
 * The next caller might be the same
 * thread or another thread.
 * @return int The available bytes or 0 if no more data is currently available.
 */
public synchronized int available() 
{
	int val = dataLength - pos;

	return val;
}

/**
 * Closes the stream, discards the buffered data and wakes up waiting readers.
 * @exception java.io.IOException 
 */
public void close() throws java.io.IOException 
{
	// Set before locking so a reader looping in read stops at its next check.
	isClose = true;

	synchronized (this) 
	{
		if(data != null) {
			data = data.delete(0, dataLength);
		}

		dataLength = 0;
		data = null;
		pos = 0;
		this.notifyAll();
	}
}

public String getAvailableData() 
{
	return (data == null) ? "" : data.toString();
}

/**
 * Marks the current position in this input stream. 
 * A subsequent call to the reset method repositions this stream at the last marked position 
 * so that subsequent reads re-read the same bytes.
 * @param readlimit Specifies that 'readlimit' characters should be retained at least 
 *  before the mark is removed.  However we ignore this param and keep the max. 
 */
public void mark(int readlimit) 
{
	// The mark is lost when addString drops read data and resets pos to 0.
	mark = pos;
}

/**
 * Always return true.
 */
public boolean markSupported() 
{
	return true;
}

/**
 * Reads the next character of the buffered data.
 * Blocks while no data has been added; returns -1 once the stream
 * is closed or the buffered data has been used up.
 *
 * @exception java.io.IOException If an I/O error occurs.
 *
 * @return     The next character of data, or <code>-1</code>.
 */
public synchronized int read() throws java.io.IOException
{
	int returnVal = -1; // Default End of stream condition

	boolean needToWait = true;
	while(needToWait && !isClose)
	{
		if(data == null) {
			needToWait = false;
		}
		else if(dataLength == 0) 
		{
			try	{
				this.wait();
			}
			catch(InterruptedException e) {  }
		}
		else if(dataLength > 0 && pos < dataLength) 
		{
			// After close sets data to null, read returns -1 instead of waiting.
			synchronized(data)
			{
				returnVal = data.charAt(pos);
				pos++;		
				needToWait = false;
			}
		}
		else
		{
			// Once everything is read, the buffer is cleared and -1 is returned without blocking.
			if(pos == dataLength)
			{
				data.delete(0, pos);
				pos = 0;
				dataLength = 0;
			}

			needToWait = false;
		}
	}

	return returnVal;
}

/**
 * repositions this stream at the last marked position 
 * so that subsequent reads re-read the same bytes.
 */
public synchronized void reset() 
{
	pos = mark;
}

/**
 * Skips over at most n bytes of the available data.
 * @param n long the next n bytes to skip.
 */
public synchronized long skip(long n) 
{
	// n is clamped to the unread count, and a negative n returns 0.
	if(pos + n > dataLength) {
		n = dataLength - pos;
	}

	if(n < 0)
	{
		return 0;
	}
	else
	{
		pos += n;
		return n;
	}
}
}
