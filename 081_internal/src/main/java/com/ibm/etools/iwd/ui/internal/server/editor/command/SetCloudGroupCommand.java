/*
 * Writes a cloud group name and ID pair onto a server working copy under the keys cloudGroupName
 * and cloudGroupID. For each key, execute first saves the value stored there into a field, using
 * an empty string when the key is unset, and then overwrites it.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetCloudGroupCommand extends ServerCommand {

	protected String cloudGroupName;
	protected String oldCloudGroupName;
	protected String cloudGroupID;
	protected String oldCloudGroupID;
	protected IServerWorkingCopy curServer_;

	public SetCloudGroupCommand(IServerWorkingCopy curServer,
			String cloudGroupName, String cloudGroupID) {
		super(curServer, "");
		this.curServer_ = curServer;
		this.cloudGroupName = cloudGroupName;
		this.cloudGroupID = cloudGroupID;
	}

	public void execute() {
		// The cast to Server supplies getAttribute with a default, and the later cast to
		// ServerWorkingCopy supplies setAttribute, so the working copy passed in must be both.
		oldCloudGroupName = ((Server) curServer_).getAttribute(
				"cloudGroupName", "");
		((ServerWorkingCopy) curServer_).setAttribute("cloudGroupName",
				cloudGroupName);
		oldCloudGroupID = ((Server) curServer_).getAttribute(
				"cloudGroupID", "");
		((ServerWorkingCopy) curServer_).setAttribute("cloudGroupID", cloudGroupID);
	}

	public void undo() {
	}

}
