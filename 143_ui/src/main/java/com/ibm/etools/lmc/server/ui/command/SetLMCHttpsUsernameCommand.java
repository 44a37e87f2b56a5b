package com.ibm.etools.lmc.server.ui.command;

import com.ibm.etools.lmc.server.core.internal.LMCServer;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Command that sets the LMC HTTPS username.
 * 
 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand
 */
public class SetLMCHttpsUsernameCommand extends ServerCommand {

	/**
	 * Captured in execute so undo can restore it; null until execute has run.
	 */
	protected String oldLMCHttpsUsername;

	protected String lmcHttpsUsername;

	/**
	 * Creates a command that sets the LMC HTTPS username.
	 * 
	 * @param lmcServer server working copy
	 * @param curLMCHttpsUsername updated HTTPS username
	 */
	public SetLMCHttpsUsernameCommand(IServerWorkingCopy lmcServer,
			String curLMCHttpsUsername) {
		super(lmcServer, "lmcHttpsUsername"); //$NON-NLS-1$
		// Adapter lookup happens once at construction; execute and undo reuse the same LMCServer
		// instance.
		this.lmcServer = (LMCServer) lmcServer.loadAdapter(LMCServer.class,
				null);
		this.lmcHttpsUsername = curLMCHttpsUsername;
	}

	/**
	 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand#execute()
	 */
	public void execute() {
		// Before executing, save the old HTTPS username so that we can undo
		oldLMCHttpsUsername = lmcServer.getLMCUsername();
		// Set the new HTTPS username
		lmcServer.setLMCUsername(lmcHttpsUsername);
	}

	LMCServer lmcServer = null;

	/**
	 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand#undo()
	 */
	public void undo() {
		// Restores the value read in execute; calling undo first would set the username to null.
		lmcServer.setLMCUsername(oldLMCHttpsUsername);
	}
}
