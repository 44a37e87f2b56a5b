/*
 * Writes a cloud group name and ID onto a server working copy under the
 * environmentProfileConstrainedCloudGroupName and environmentProfileConstrainedCloudGroupID keys.
 * These keys are separate from the plain cloudGroupName and cloudGroupID keys. For each key,
 * execute saves the current value into a field, using an empty string when the key is unset,
 * before writing the new value.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetEnvironmentConstrainedCloudGroupCommand extends ServerCommand {

	protected String cloudGroupName;
	protected String oldCloudGroupName;
	protected String cloudGroupID;
	protected String oldCloudGroupID;
	protected IServerWorkingCopy curServer_;

	public SetEnvironmentConstrainedCloudGroupCommand(
			IServerWorkingCopy curServer, String cloudGroupName,
			String cloudGroupID) {
		super(curServer, "");
		this.curServer_ = curServer;
		this.cloudGroupName = cloudGroupName;
		this.cloudGroupID = cloudGroupID;
	}

	public void execute() {
		// Save each value before overwriting its key, so the old fields always hold the values
		// from before the change.
		oldCloudGroupName = ((Server) curServer_).getAttribute(
				"environmentProfileConstrainedCloudGroupName", "");
		((ServerWorkingCopy) curServer_).setAttribute("environmentProfileConstrainedCloudGroupName",
				cloudGroupName);
		oldCloudGroupID = ((Server) curServer_).getAttribute(
				"environmentProfileConstrainedCloudGroupID", "");
		((ServerWorkingCopy) curServer_).setAttribute(
				"environmentProfileConstrainedCloudGroupID",
				cloudGroupID);
	}

	public void undo() {
	}

}
