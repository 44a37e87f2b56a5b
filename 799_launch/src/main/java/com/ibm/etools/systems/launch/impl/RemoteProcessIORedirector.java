/*
 * Routes text between a remote shell operation and a RemoteProcess. Output and error text from the
 * shell are appended to the process's pipes, and input from the local console is sent to the shell
 * operation on the SWT display thread.
 */
package com.ibm.etools.systems.launch.impl;

import org.eclipse.rse.shells.ui.RemoteCommandShellOperation;
import com.ibm.etools.systems.launch.IRemoteIORedirector;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.RemoteProcess;

import org.eclipse.swt.widgets.Display;

public class RemoteProcessIORedirector implements IRemoteIORedirector {

	protected RemoteProcess remoteProcess = null;
	protected RemoteCommandShellOperation remoteCommandShellOperation = null;
	
	private boolean hasInited = false;;

	/**
	 * Constructor for RemoteProcessIORedirector.
	 */
	public RemoteProcessIORedirector(RemoteProcess remoteProcess, RemoteCommandShellOperation remoteCommandShellOperation) {
		super();
		this.remoteProcess = remoteProcess;
		this.remoteCommandShellOperation = remoteCommandShellOperation;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#init()
	 */
	public boolean init() {
		// Returns true when a process is present and false otherwise.
		if (hasInited) return true;
		if (remoteProcess != null) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#writeOutput(java.lang.String)
	 */
	public void writeOutput(String str) {
		// Can block while the process's output pipe is full, because appendOutput writes to a
		// pipe.
		remoteProcess.appendOutput(str);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#writeError(java.lang.String)
	 */
	public void writeError(String str) {
		remoteProcess.appendError(str);
	}

	/**
	 * Holds the text for the runnable below; each call overwrites it before syncExec runs.
	 */
	String localInput = null;

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#writeInput(java.lang.String)
	 */
	public void writeInput(String str) {
		this.localInput = str;
		// syncExec runs this Thread object as a plain Runnable on the UI thread and blocks the
		// caller until sendInput returns; send failures are logged.
		Display.getDefault().syncExec(new Thread() {
			public void run() {
				try {
					remoteCommandShellOperation.sendInput(localInput);
				} catch (Exception e) {
					LaunchPlugin.logError("RemoteProcessIORedirector.run()", e); //$NON-NLS-1$
				}
			}
			
		});	
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.launch.IRemoteIORedirector#isEnabled()
	 */
	public boolean isEnabled() {
		return true;
	}

}
