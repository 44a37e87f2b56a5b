/*
 * Sets the boolean serverAutoConnect attribute of a server working copy as an undoable command.
 * execute saves the current flag, using false when the attribute is absent, and then writes the
 * pending flag. undo writes the saved flag back, so it assumes execute has already run.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetServerAutoConnectCommand extends ServerCommand {
	protected boolean autoConnect_;
	protected boolean oldAutoConnect_;
	protected IServerWorkingCopy curServer_;

	/**
	 * Set the pending automatic connection flag.
	 * 
	 * @param curServer
	 *            IServerWorkingCopy Server working copy
	 * @param autoConnect
	 *            boolean Flag to indicate automatic connection
	 */
	public SetServerAutoConnectCommand(IServerWorkingCopy curServer,
			boolean autoConnect) {
		super(curServer, "");

		curServer_ = curServer;
		autoConnect_ = autoConnect;
	}

	public void execute() {
		// Saving before writing keeps the pre-change flag; reading after the write would capture
		// autoConnect_ itself.
		oldAutoConnect_ = ((Server) curServer_).getAttribute(
				"serverAutoConnect", false);
		((ServerWorkingCopy) curServer_).setAttribute("serverAutoConnect",
				autoConnect_);
	}

	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("serverAutoConnect",
				oldAutoConnect_);
	}

}
