/*
 * Sets the string ipVersion attribute of a server working copy as an undoable command. execute
 * saves the prior value, using an empty string when unset, before writing the new one, and undo
 * writes the saved value back.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetIPVersionCommand extends ServerCommand {

	protected String ipVersion;
	protected String oldIpVersion;
	protected IServerWorkingCopy curServer_;

	public SetIPVersionCommand(IServerWorkingCopy curServer, String ipVersion) {
		super(curServer, "");
		this.curServer_ = curServer;
		this.ipVersion = ipVersion;
	}

	public void execute() {
		oldIpVersion = ((Server) curServer_).getAttribute("ipVersion", "");
		((ServerWorkingCopy) curServer_).setAttribute("ipVersion", ipVersion);
	}

	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("ipVersion", oldIpVersion);
	}

}
