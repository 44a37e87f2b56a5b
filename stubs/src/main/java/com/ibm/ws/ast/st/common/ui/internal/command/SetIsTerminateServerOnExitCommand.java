// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets whether the server is stopped when the workbench shuts down on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetIsTerminateServerOnExitCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected boolean isTerminate;
	protected boolean oldIsTerminate;

	public SetIsTerminateServerOnExitCommand(AbstractWASServer wasServer, boolean isTerminate) {
		super(wasServer.getServerWorkingCopy(), WebSphereUIPlugin.getResourceStr("L-TerminateRemoteServerOnShutdown")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.isTerminate = isTerminate;
	}

	public void execute() {
		oldIsTerminate = wasServer.isTerminateServerOnExit();
		wasServer.setIsTerminateServerOnExit(isTerminate);
	}

	public void undo() {
		wasServer.setIsTerminateServerOnExit(oldIsTerminate);
	}
}
