package com.ibm.etools.weblogic.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Encapsulates existing streams and makes them 
 * look like a Process.
 */
public class RemoteProcess extends Process {

	private InputStream in_;
	private InputStream error_;
	private OutputStream out_;
	
	public RemoteProcess(InputStream in, InputStream error, OutputStream out ) {
		// Null streams are replaced by empty input or a discarding in-memory output, so callers
		// never get null from the getters.
		if ( in != null ) {
			in_ = in;
		} else {
			byte [] buffer = new byte [0];
			in_ = new ByteArrayInputStream(buffer);
		}
		if ( error != null ) {
			error_ = error;
		} else {
			byte [] buffer = new byte [0];
			error_ = new ByteArrayInputStream(buffer);
		}
		if ( out != null ) {
			out_ = out;
		} else {
			out_ = new ByteArrayOutputStream();
		}	
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Process#destroy()
	 */
	public void destroy() {
		// There is no real process behind this object, so destroy does nothing, and waitFor and
		// exitValue always report 0 at once.
		return;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#exitValue()
	 */
	public int exitValue() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#getErrorStream()
	 */
	public InputStream getErrorStream() {
		return error_;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#getInputStream()
	 */
	public InputStream getInputStream() {
		return in_;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#getOutputStream()
	 */
	public OutputStream getOutputStream() {
		return  out_;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#waitFor()
	 */
	public int waitFor() {
		return 0;
	}

}
