package com.ibm.etools.unix.launch.pdt;

import com.ibm.etools.systems.launch.IRemoteCommandLauncher;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs a launcher's command with the launch's progress monitor. run(IProgressMonitor) executes on
 * the calling thread.
 */
public class RemoteCommandLaunchThread extends Thread
{
	IRemoteCommandLauncher remoteCommandLauncher = null;

	public RemoteCommandLaunchThread(IRemoteCommandLauncher remoteCommandLauncher)
	{
		this.remoteCommandLauncher = remoteCommandLauncher;
	}

	public void run(IProgressMonitor monitor)
	{
		remoteCommandLauncher.runCommand(monitor);
	}
}
