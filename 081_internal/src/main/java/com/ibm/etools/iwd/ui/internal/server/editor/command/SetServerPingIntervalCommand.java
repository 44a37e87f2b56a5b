/*
 * Sets the integer serverPingInterval attribute of a server working copy as an undoable command.
 * The interval is stored exactly as passed and is not validated, so zero or negative values are
 * written too. execute saves the current value, using 0 when it is absent, before writing, and
 * undo writes the saved value back.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetServerPingIntervalCommand extends ServerCommand {

	protected int serverPingInterval;
	protected int oldServerPingInterval;
	protected IServerWorkingCopy curServer_;

	/**
	 * Set the pending server ping interval.
	 * 
	 * @param curServer
	 *            IServerWorkingCopy Server working copy
	 * @param serverPingInterval
	 *            int Server ping interval
	 */
	public SetServerPingIntervalCommand(IServerWorkingCopy curServer,
			int serverPingInterval) {
		super(curServer, "");

		curServer_ = curServer;
		this.serverPingInterval = serverPingInterval;
	}

	public void execute() {
		// An absent attribute is saved as 0, so undo then writes 0 instead of leaving the
		// attribute unset.
		oldServerPingInterval = ((Server) curServer_).getAttribute(
				"serverPingInterval", 0);
		((ServerWorkingCopy) curServer_).setAttribute("serverPingInterval",
				serverPingInterval);
	}

	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("serverPingInterval",
				oldServerPingInterval);
	}

}
