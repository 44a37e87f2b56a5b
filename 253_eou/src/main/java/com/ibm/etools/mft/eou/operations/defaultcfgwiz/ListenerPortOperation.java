package com.ibm.etools.mft.eou.operations.defaultcfgwiz;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This operation finds the first free listener port, starting from a
 * given port.
 */
public class ListenerPortOperation implements IRunnableWithProgress {

	private int startingPort;
	private String freePortStr = null;


	/**
	 * The constructor for the operation.
	 */
	public ListenerPortOperation() {
	}

	public void setRunnableSettings(String startingPort) {
		// Must be called before run(); otherwise the search starts at port 0.
		this.startingPort = Integer.parseInt(startingPort);
	}

	/**
	 * Runs the operation
	 * 
	 * @param monitor
	 *            the progress monitor
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// If there is no monitor, create one
		IProgressMonitor theMonitor = null;
		if (monitor == null) {
			theMonitor = new NullProgressMonitor();
		} else {
			theMonitor = monitor;
		}

		// Begin the task
		theMonitor.beginTask("", 1); //$NON-NLS-1$

		try {
			// Blocks until a port binds or the thread is interrupted.
			int freePort = getFreePort();

			freePortStr = Integer.toString(freePort);

			// Prints the port to standard output as well as keeping it for getPortAsString().
			System.out.println(freePort);

		} catch (InterruptedException e) {
			throw e;
		} catch (Exception e) {
			throw new InvocationTargetException(e);
		} finally {
			// Done with the task
			theMonitor.done();
		}
	}

	/**
	 * Returns the first port, starting from the starting port, that can be bound
	 */
	private int getFreePort() throws InterruptedException {
		int freePort = startingPort;
		// There is no upper bound: the loop ends only on a successful bind or an interrupt, and
		// past 65535 ServerSocket rejects the port with IllegalArgumentException, which escapes
		// the catch.
		while (true) {
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			try {
				// Attempt to see if a port is free
				ServerSocket testSocket = new ServerSocket(freePort);
				testSocket.close(); // free the socket
				return freePort;
			} catch (IOException ioe) {
				// Any bind failure, not only "address in use", moves on to the next port.
				freePort++;
			}
		}
	}


	/**
	 * @return the free port found, or null if none was found yet
	 */
	public String getPortAsString() {
		return freePortStr;
	}


}
