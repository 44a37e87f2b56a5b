// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets the interval of the server state updates on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetUpdateServerStateIntervalCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected int interval;
	protected int oldInterval;

	public SetUpdateServerStateIntervalCommand(AbstractWASServer wasServer, int interval) {
		super(wasServer.getServerWorkingCopy(), WebSphereServerCommonUIPlugin.getResourceStr("L-UpdateServerStateInterval")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.interval = interval;
	}

	public void execute() {
		oldInterval = wasServer.getUpdateServerStateInterval();
		wasServer.setUpdateServerStateInterval(interval);
	}

	public void undo() {
		wasServer.setUpdateServerStateInterval(oldInterval);
	}
}
