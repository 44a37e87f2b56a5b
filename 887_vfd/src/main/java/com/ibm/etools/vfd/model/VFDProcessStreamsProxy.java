/*
 * Gives a VFD process separate output and error stream monitors. Text enters them only through
 * programOutput and programError, which add a trailing newline. Input written to the process is
 * not forwarded anywhere; it is echoed onto the output monitor.
 */
package com.ibm.etools.vfd.model;

import java.io.IOException;

import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.debug.core.model.IStreamsProxy;

/**
 * A stream proxy to vfd process.
 *  
 */

public class VFDProcessStreamsProxy implements IStreamsProxy
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private VFDProcessStreamsMonitor fOutputStreamMonitor;

	private VFDProcessStreamsMonitor fErrorStreamMonitor;

	public VFDProcessStreamsProxy()
	{
		fOutputStreamMonitor = new VFDProcessStreamsMonitor();
		fErrorStreamMonitor = new VFDProcessStreamsMonitor();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStreamsProxy#getErrorStreamMonitor()
	 */
	public IStreamMonitor getErrorStreamMonitor()
	{
		return fErrorStreamMonitor;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStreamsProxy#getOutputStreamMonitor()
	 */
	public IStreamMonitor getOutputStreamMonitor()
	{
		return fOutputStreamMonitor;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStreamsProxy#write(java.lang.String)
	 */
	public void write(String input) throws IOException
	{
		// For example, write("abc") adds "abc caughted by process monitor.\n" to the output
		// monitor.
		programOutput(input + " caughted by process monitor.");
	}

	public void programError(String output)
	{
		// The newline ends each message as its own line in the monitor's text.
		fErrorStreamMonitor.writeText(output + "\n");
	}

	public void programOutput(String output)
	{
		fOutputStreamMonitor.writeText(output + "\n");
	}
}
