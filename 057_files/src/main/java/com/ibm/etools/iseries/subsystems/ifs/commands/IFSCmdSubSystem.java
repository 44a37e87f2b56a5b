package com.ibm.etools.iseries.subsystems.ifs.commands;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.subsystems.shells.core.subsystems.RemoteCmdSubSystem;

/** The QShell command subsystem of an IBM i connection: runs shell commands, and CL commands through QShell's system utility. */
public class IFSCmdSubSystem extends RemoteCmdSubSystem
{
	public IFSCmdSubSystem(IHost host, IConnectorService connectorService)
	{
		super(host, connectorService);
	}

	/** Runs a CL command in the context (a remote folder): system "command", its double quotes escaped for QShell. */
	public void runRemoteClCommand(Object context, String clCommand)
			throws org.eclipse.rse.services.clientserver.messages.SystemMessageException, InterruptedException
	{
		try
		{
			runCommand("system \"" + clCommand.replace("\"", "\\\"") + "\"", context, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		catch (org.eclipse.rse.services.clientserver.messages.SystemMessageException | InterruptedException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(clCommand + ": " + e.getMessage()); //$NON-NLS-1$
		}
	}
}
