// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets whether the connection type is chosen automatically on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetServerConnectionModeCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected boolean isAutoSelect;
	protected boolean oldIsAutoSelect;

	public SetServerConnectionModeCommand(AbstractWASServer wasServer, boolean isAutoSelect) {
		super(wasServer.getServerWorkingCopy(), WebSphereServerCommonUIPlugin.getResourceStr("L-ServerConnection")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.isAutoSelect = isAutoSelect;
	}

	public void execute() {
		oldIsAutoSelect = wasServer.isAutoConnectionTypeEnabled();
		wasServer.setIsAutoConnectionTypeEnabled(isAutoSelect);
	}

	public void undo() {
		wasServer.setIsAutoConnectionTypeEnabled(oldIsAutoSelect);
	}
}
