package com.ibm.etools.unix.launch.pdt.impl;

import com.ibm.debug.pdt.internal.ui.PICLDebugTarget;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.unix.launch.pdt.IRemotePDTCommandLauncher;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs the PDT debug engine command in a remote command shell. When the engine command cannot be
 * run, the debug target waiting for the engine is terminated.
 */
public class RemotePDTCommandLauncherImpl extends RemoteUnixCommandLauncherImpl implements IRemotePDTCommandLauncher
{
	protected PICLDebugTarget _debugTarget;

	public RemotePDTCommandLauncherImpl(Shell shell, IHost connection, String cmdString, String workingPath, PICLDebugTarget debugTarget)
	{
		super(shell, connection, cmdString, workingPath);
		_debugTarget = debugTarget;
	}

	public void setDebugTarget(PICLDebugTarget debugTarget)
	{
		_debugTarget = debugTarget;
	}

	public int runCommand(IProgressMonitor monitor)
	{
		int rc = super.runCommand(monitor);
		if (rc != SUCCESS)
		{
			terminateDebugTarget(_debugTarget);
		}
		return rc;
	}

	static void terminateDebugTarget(PICLDebugTarget debugTarget)
	{
		if (debugTarget != null && debugTarget.canTerminate())
		{
			try {
				debugTarget.terminate();
			} catch (DebugException e) {
				LaunchPlugin.logError("Failed to terminate the debug target", e);
			}
		}
	}
}
