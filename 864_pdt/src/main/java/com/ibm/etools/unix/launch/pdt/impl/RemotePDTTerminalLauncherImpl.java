package com.ibm.etools.unix.launch.pdt.impl;

import com.ibm.debug.pdt.internal.ui.PICLDebugTarget;
import com.ibm.etools.unix.launch.pdt.IRemotePDTCommandLauncher;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs the PDT debug engine command in a remote terminal (SSH). When the engine command cannot be
 * run, the debug target waiting for the engine is terminated.
 */
public class RemotePDTTerminalLauncherImpl extends RemoteUnixTerminalLauncherImpl implements IRemotePDTCommandLauncher
{
	protected PICLDebugTarget _debugTarget;

	public RemotePDTTerminalLauncherImpl(Shell shell, IHost connection, String cmdString, String workingPath, PICLDebugTarget debugTarget)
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
			RemotePDTCommandLauncherImpl.terminateDebugTarget(_debugTarget);
		}
		return rc;
	}
}
