package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Set server ping time out value for IWD server
 * 
 * 
 */
public class SetServerPingTimeoutCommand extends ServerCommand {

	protected int pingTimeout;
	protected int oldPingTimeout;
	protected IServerWorkingCopy curServer_;

	/**
	 * Set the pending server ping time out value.
	 * 
	 * @param curServer
	 *            IServerWorkingCopy Server working copy
	 * @param pingTimeout
	 *            int Server ping time out value
	 */
	public SetServerPingTimeoutCommand(IServerWorkingCopy curServer,
			int pingTimeout) {
		super(curServer, "");

		curServer_ = curServer;
		this.pingTimeout = pingTimeout;
	}

	/**
	 * The earlier ping timeout is read just before it is overwritten; an unset value reads as 0
	 * and undo stores that 0.
	 */
	public void execute() {
		oldPingTimeout = ((Server) curServer_).getAttribute(
				"serverPingTimeout", 0);
		((ServerWorkingCopy) curServer_).setAttribute("serverPingTimeout",
				pingTimeout);
	}

	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("serverPingTimeout",
				oldPingTimeout);
	}

}
