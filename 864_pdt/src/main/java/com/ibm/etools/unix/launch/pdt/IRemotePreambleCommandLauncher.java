package com.ibm.etools.unix.launch.pdt;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.IRemoteCommandLauncher;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A remote command launcher that first sets up the shell: the remote context's environment
 * variables and a preamble file sourced before the command.
 */
public interface IRemotePreambleCommandLauncher extends IRemoteCommandLauncher
{
	public void setRemoteContext(IRemoteContext context);

	public void setPreambleFile(String preambleFile);

	public int runCommand(IProgressMonitor monitor);

	public default int runCommand()
	{
		return runCommand(new NullProgressMonitor());
	}
}
