package com.ibm.etools.mft.vfd.esql.model;

import java.io.IOException;

import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.debug.core.model.IStreamsProxy;

/**
 * Monitors the input and output streams on an ESQL process. 
 *
 */
public class ESQLProcessStreamsProxy implements IStreamsProxy {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Stream monitors
	private ESQLProcessStreamsMonitor fOutputStreamMonitor;
	/**
	 * The output and error monitors are created once and last as long as the proxy; getters always
	 * return these same instances.
	 */
	private ESQLProcessStreamsMonitor fErrorStreamMonitor;

	/**
	 * Creates a process stream proxy.
	 */
	public ESQLProcessStreamsProxy() {
		fOutputStreamMonitor = new ESQLProcessStreamsMonitor();
		fErrorStreamMonitor = new ESQLProcessStreamsMonitor();
	}

	/* 
	 * @see IStreamsProxy#getErrorStreamMonitor()
	 */
	public IStreamMonitor getErrorStreamMonitor() {
		return fErrorStreamMonitor;
	}

	/* 
	 * @see IStreamsProxy#getOutputStreamMonitor()
	 */
	public IStreamMonitor getOutputStreamMonitor() {
		return fOutputStreamMonitor;
	}

	/* 
	 * @see IStreamsProxy#write(String)
	 */
	public void write(String text) throws IOException {
		// Input written to the process is not sent anywhere. It is echoed to the output monitor
		// with a suffix.
		programOutput(new StringBuffer().append(text).append(" caughted by process monitor.").toString());
	}

	/**
	 * Places the given text in the error stream monitor 
	 */
	public void programError(String text) {
		// A newline is appended so that each message appears on its own line in the console.
		fErrorStreamMonitor.writeText(new StringBuffer().append(text).append('\n').toString());
	}

	/**
	 * Places the given text in the output stream monitor 
	 */
	public void programOutput(String text) {
		fOutputStreamMonitor.writeText(new StringBuffer().append(text).append('\n').toString());
	}
}
