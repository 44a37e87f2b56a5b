package com.ibm.etools.unix.launch.pdt.impl;

import com.ibm.etools.systems.launch.IRemoteIORedirector;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.RemoteProcess;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;

/**
 * Sends input typed for a remote process to the remote terminal and writes terminal output and errors
 * into that process.
 */
public class RemoteLaunchUnixTerminalProcessIORedirector implements IRemoteIORedirector {

	protected RemoteProcess remoteProcess = null;
	protected RemoteLaunchUnixRemoteTerminalOperation remoteTerminalOperation = null;

	// mark if the redirector has been initialized.
	private boolean hasInited = false;
	private String localInput = null;

	/**
	 * Create a process I/O redirector for redirecting I/O to the Remote Terminal
	 * 
	 */
	public RemoteLaunchUnixTerminalProcessIORedirector(RemoteProcess remoteProcess,
			RemoteLaunchUnixRemoteTerminalOperation remoteTerminalOperation) {
		this.remoteProcess = remoteProcess;
		this.remoteTerminalOperation = remoteTerminalOperation;
	}

	/**
	 * Checks whether the redirector has been initialized or has a remote
	 * process to write to.
	 * 
	 * @return boolean if the redirector can be inited.
	 */
	public boolean init() {
		// need to have a valid remoteProcess.
		if (hasInited) {
			return true;
		}

		// Only a non-null remote process makes the redirector usable; hasInited is never set here,
		// so that check alone never decides.
		if (remoteProcess != null) {
			return true;
		}

		return false;
	}

	/**
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#writeOutput(String)
	 */
	public void writeOutput(String output) {
		// Throws NullPointerException when no remote process was given.
		remoteProcess.appendOutput(output);
	}

	/**
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#writeError(String)
	 */
	public void writeError(String error) {
		remoteProcess.appendError(error);
	}

	/**
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#writeInput(String)
	 */
	public void writeInput(String input) {

		// The trimmed input is kept in a field so the UI-thread runnable can read it.
		localInput = input.trim(); // need to trim the input as the shell does

		// syncExec blocks until sendInput finishes on the UI thread; the Thread object is used
		// only as a Runnable and is never started.
		Display.getDefault().syncExec(new Thread() {
			public void run() {
				try {
					remoteTerminalOperation.sendInput(localInput,
							new NullProgressMonitor());
				} catch (Exception e) {
					// A failed send is logged and not passed to the caller.
					LaunchPlugin.logError("RemoteProcessIORedirector.run()", e); //$NON-NLS-1$
				}
			}
		});
	}

	/**
	 * return if the Redirector is enabled.
	 * 
	 * @return boolean true if it is enabled.
	 */
	public boolean isEnabled() {
		return true;
	}

}
