/*
 * Stores an environment profile name and ID on a server working copy under the
 * environmentProfileName and environmentProfileID keys. The constructor only captures the pending
 * values, and nothing changes until execute runs. For each key, execute saves the previous value,
 * using an empty string when the key is unset, and then writes the new one.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Set the preferred environment profile.
 */
public class SetEnvironmentProfileCommand extends ServerCommand {

	protected String environmentProfileName;
	protected String oldEnvironmentProfileName;
	protected String environmentProfileID;
	protected String oldEnvironmentProfileID;
	protected IServerWorkingCopy curServer_;

	/**
	 * Set the pending preferred environment profile.
	 * 
	 * @param curServer
	 *            IServerWorkingCopy Server working copy
	 * @param environmentProfileName
	 *            String Environment profile name
	 * @param environmentProfileID
	 *            String Environment profile ID
	 */
	public SetEnvironmentProfileCommand(IServerWorkingCopy curServer, String environmentProfileName, String environmentProfileID) {
		super(curServer, "");

		this.curServer_ = curServer;
		this.environmentProfileName = environmentProfileName;
		this.environmentProfileID = environmentProfileID;
	}

	/**
	 * Name and ID are handled one after the other, each read first and then written, so both old
	 * fields hold the values from before this execute.
	 */
	public void execute() {
		oldEnvironmentProfileName = ((Server) curServer_).getAttribute(
				"environmentProfileName", "");
		((ServerWorkingCopy) curServer_).setAttribute("environmentProfileName",
				environmentProfileName);
		// Whatever the caller passed is written as is, including null.
		oldEnvironmentProfileID = ((Server) curServer_).getAttribute(
				"environmentProfileID", "");
		((ServerWorkingCopy) curServer_).setAttribute("environmentProfileID", environmentProfileID);
	}

	public void undo() {
	}

}
