/*
 * Records an integer application synchronization check interval on a server working copy as an
 * undoable editor command. execute saves the value currently stored under
 * applicationSynchronizationCheckInterval, using 0 when the attribute is absent, and then writes
 * the new value. undo writes the saved value back, so it assumes execute has already run.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetApplicationSynchronizationCheckIntervalCommand extends
		ServerCommand {

	protected int applicationSynchronizationCheckInterval;
	protected int oldAppSyncCheckInterval;
	protected IServerWorkingCopy curServer_;

	public SetApplicationSynchronizationCheckIntervalCommand(
			IServerWorkingCopy curServer, int appSyncCheckInterval) {
		super(curServer, "");

		curServer_ = curServer;
		applicationSynchronizationCheckInterval = appSyncCheckInterval;
	}

	public void execute() {
		// Read the old value before writing the new one; in the other order, undo would restore
		// the new value.
		oldAppSyncCheckInterval = ((Server) curServer_).getAttribute(
				"applicationSynchronizationCheckInterval", 0);
		((ServerWorkingCopy) curServer_).setAttribute("applicationSynchronizationCheckInterval",
				applicationSynchronizationCheckInterval);
	}

	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("applicationSynchronizationCheckInterval",
				oldAppSyncCheckInterval);
	}

}
