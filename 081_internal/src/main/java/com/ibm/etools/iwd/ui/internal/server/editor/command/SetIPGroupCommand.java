/*
 * Writes an IP group name and ID onto a server working copy under the ipGroupName and ipGroupID
 * keys. execute writes both values directly and reads no previous values. Because nothing is read,
 * only the ServerWorkingCopy cast is needed and the class does not import Server.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetIPGroupCommand extends ServerCommand {

	protected String ipGroupName;
	protected String ipGroupID;
	protected IServerWorkingCopy curServer_;

	public SetIPGroupCommand(IServerWorkingCopy curServer, String ipGroupName,
			String ipGroupID) {
		super(curServer, "");
		this.curServer_ = curServer;
		this.ipGroupName = ipGroupName;
		this.ipGroupID = ipGroupID;
	}

	public void execute() {
		((ServerWorkingCopy) curServer_).setAttribute("ipGroupName", ipGroupName);
		((ServerWorkingCopy) curServer_).setAttribute("ipGroupID", ipGroupID);
	}

	public void undo() {
	}

}
