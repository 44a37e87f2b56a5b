package com.ibm.etools.lmc.server.ui.command;

import com.ibm.etools.lmc.server.core.internal.LMCServer;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Command that sets the LMC HTTPS port number.
 * 
 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand
 */
public class SetLMCHttpsPortNumCommand extends ServerCommand {

	/**
	 * Captured in execute; stays 0 until execute has run.
	 */
	protected int oldLMCHttpsPortNum;

	protected int lmcHttpsPortNum;

	/**
	 * Creates a command that sets the LMC HTTPS port number.
	 * 
	 * @param lmcServer server working copy
	 * @param curLMCHttpsPortNum Updated HTTPS port number
	 */
	public SetLMCHttpsPortNumCommand(IServerWorkingCopy lmcServer,
			int curLMCHttpsPortNum) {
		super(lmcServer, "lmcHttpsPortNum"); //$NON-NLS-1$
		// Adapter lookup happens once at construction; execute and undo reuse the same LMCServer
		// instance.
		this.lmcServer = (LMCServer) lmcServer.loadAdapter(LMCServer.class,
				null);
		this.lmcHttpsPortNum = curLMCHttpsPortNum;
	}

	/**
	 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand#execute()
	 */
	public void execute() {
		// Before executing, save the old HTTPS port number so that we can undo
		oldLMCHttpsPortNum = lmcServer.getLMCPortNumber();
		// Set the new HTTPS port number
		lmcServer.setLMCPortNumber(lmcHttpsPortNum);
	}

	/**
	 * Assigned in the constructor before any execute or undo call.
	 */
	LMCServer lmcServer = null;

	/**
	 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand#undo()
	 */
	public void undo() {
		// Restores the value read in execute; calling undo first would set the port to 0.
		lmcServer.setLMCPortNumber(oldLMCHttpsPortNum);
	}
}
