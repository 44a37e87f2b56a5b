// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets whether the universal test client is enabled on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetIsEnableUTCCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected boolean isUTCEnabled;
	protected boolean oldIsUTCEnabled;

	public SetIsEnableUTCCommand(AbstractWASServer wasServer, boolean isUTCEnabled) {
		super(wasServer.getServerWorkingCopy(), WebSphereUIPlugin.getResourceStr("L-EnableUTC")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.isUTCEnabled = isUTCEnabled;
	}

	public void execute() {
		oldIsUTCEnabled = wasServer.isUTCEnabled();
		wasServer.setIsUTCEnabled(isUTCEnabled);
	}

	public void undo() {
		wasServer.setIsUTCEnabled(oldIsUTCEnabled);
	}
}
