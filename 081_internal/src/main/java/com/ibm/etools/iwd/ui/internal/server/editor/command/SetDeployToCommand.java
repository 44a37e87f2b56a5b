/*
 * Sets the string deployTo attribute of a server working copy as an undoable command that keeps
 * the previous value in oldDeployTo.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetDeployToCommand extends ServerCommand {

	protected String deployTo;
	protected String oldDeployTo;
	protected IServerWorkingCopy curServer_;

	public SetDeployToCommand(IServerWorkingCopy curServer, String deployTarget) {
		super(curServer, "");

		curServer_ = curServer;
		deployTo = deployTarget;
	}

	public void execute() {
		// An unset attribute is saved as an empty string, so undo then writes an empty string
		// rather than removing the key.
		oldDeployTo = ((Server) curServer_).getAttribute("deployTo", "");
		((ServerWorkingCopy) curServer_).setAttribute("deployTo", deployTo);
	}

	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("deployTo", oldDeployTo);
	}

}
