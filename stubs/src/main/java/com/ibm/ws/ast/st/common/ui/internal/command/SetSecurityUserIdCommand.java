// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets the security user id on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetSecurityUserIdCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected String userId;
	protected String oldUserId;

	public SetSecurityUserIdCommand(AbstractWASServer wasServer, String userId) {
		super(wasServer.getServerWorkingCopy(), WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityUserId")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.userId = userId;
	}

	public void execute() {
		oldUserId = wasServer.getSecurityUserId();
		wasServer.setSecurityUserId(userId);
	}

	public void undo() {
		wasServer.setSecurityUserId(oldUserId);
	}
}
