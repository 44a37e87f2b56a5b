// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets whether hot method replace is enabled on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetIsHotMethodReplaceCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected boolean isHotMethodReplace;
	protected boolean oldIsHotMethodReplace;

	public SetIsHotMethodReplaceCommand(AbstractWASServer wasServer, boolean isHotMethodReplace) {
		super(wasServer.getServerWorkingCopy(), WebSphereUIPlugin.getResourceStr("L-EnableHotMethodReplace")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.isHotMethodReplace = isHotMethodReplace;
	}

	public void execute() {
		oldIsHotMethodReplace = wasServer.isHotMethodReplace();
		wasServer.setIsHotMethodReplace(isHotMethodReplace);
	}

	public void undo() {
		wasServer.setIsHotMethodReplace(oldIsHotMethodReplace);
	}
}
