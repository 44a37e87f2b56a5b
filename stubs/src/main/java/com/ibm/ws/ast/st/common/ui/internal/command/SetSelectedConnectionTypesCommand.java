// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that selects or deselects one connection type of the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetSelectedConnectionTypesCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected String connectionType;
	protected boolean isSelected;
	protected boolean oldIsSelected;

	public SetSelectedConnectionTypesCommand(AbstractWASServer wasServer, String connectionType, boolean isSelected) {
		super(wasServer.getServerWorkingCopy(), WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnectionType")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.connectionType = connectionType;
		this.isSelected = isSelected;
	}

	public void execute() {
		oldIsSelected = wasServer.getServerSelectedConnectionTypes().contains(connectionType);
		wasServer.updateServerSelectedConnectionTypes(connectionType, isSelected);
	}

	public void undo() {
		wasServer.updateServerSelectedConnectionTypes(connectionType, oldIsSelected);
	}
}
