package com.ibm.etools.unix.launch.pdt.impl;

import com.ibm.etools.systems.launch.RemoteCommandShellOperationHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemBasePlugin;

/**
 * The remote shell that a Unix launch runs its command in: a shell of the command subsystem started
 * in the working directory, whose output goes to the launch's IO redirector.
 */
public class RemoteLaunchUnixRemoteCommandOperation extends RemoteCommandShellOperationHelper {

	public RemoteLaunchUnixRemoteCommandOperation(IRemoteCmdSubSystem cmdSubSystem, IRemoteFile workingDirectory) {
		super(SystemBasePlugin.getActiveWorkbenchShell(), cmdSubSystem, workingDirectory, null);
	}

	/** Starts the shell; null when it could not be started or the monitor was cancelled. */
	public IRemoteCommandShell run(IProgressMonitor monitor) {
		if (monitor != null && monitor.isCanceled()) {
			return null;
		}
		return run();
	}

	public void sendCommand(String command, IProgressMonitor monitor) {
		sendCommand(command);
	}

	public void sendInput(String input, IProgressMonitor monitor) {
		sendInput(input);
	}
}
