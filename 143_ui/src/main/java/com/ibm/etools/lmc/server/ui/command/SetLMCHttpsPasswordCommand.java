package com.ibm.etools.lmc.server.ui.command;

import com.ibm.etools.lmc.server.core.internal.LMCServer;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Undoable command that sets the LMC HTTPS password on the server adapter, keeping the previous
 * value so undo can restore it.
 */
public class SetLMCHttpsPasswordCommand extends ServerCommand {

	protected String oldLMCHttpsPassword;

	protected String lmcHttpsPassword;

	/**
	 * Creates a command that sets the LMC HTTPS password.
	 * 
	 * @param lmcServer server working copy
	 * @param curLMCHttpsPassword updated HTTPS password
	 */
	public SetLMCHttpsPasswordCommand(IServerWorkingCopy lmcServer,
			String curLMCHttpsPassword) {
		super(lmcServer, "lmcHttpsPassword"); //$NON-NLS-1$
		// Commands act on the LMCServer adapter of the working copy, not on the working copy
		// itself.
		this.lmcServer = (LMCServer) lmcServer.loadAdapter(LMCServer.class,
				null);
		this.lmcHttpsPassword = curLMCHttpsPassword;
	}

	/**
	 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand#execute()
	 */
	public void execute() {
		// Before executing, save the old HTTPS password so that we can undo
		oldLMCHttpsPassword = lmcServer.getLMCPassword();
		// Set the new HTTPS password
		lmcServer.setLMCPassword(lmcHttpsPassword);
	}

	/**
	 * Set in the constructor; used by both execute and undo.
	 */
	LMCServer lmcServer = null;

	/**
	 * @see org.eclipse.wst.server.ui.internal.command.ServerCommand#undo()
	 */
	public void undo() {
		// Restores whatever execute read, so undo is only meaningful after execute has run; before
		// that it writes null.
		lmcServer.setLMCPassword(oldLMCHttpsPassword);
	}
}
