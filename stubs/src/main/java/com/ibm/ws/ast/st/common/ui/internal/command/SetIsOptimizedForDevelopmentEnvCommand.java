// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets whether the server runs optimized for development on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetIsOptimizedForDevelopmentEnvCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected boolean isOptimized;
	protected boolean oldIsOptimized;

	public SetIsOptimizedForDevelopmentEnvCommand(AbstractWASServer wasServer, boolean isOptimized) {
		super(wasServer.getServerWorkingCopy(), WebSphereServerCommonUIPlugin.getResourceStr("L-OptimizedForDevelopmentEnv")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.isOptimized = isOptimized;
	}

	public void execute() {
		oldIsOptimized = wasServer.isOptimizedForDevelopmentEnv();
		wasServer.setIsOptimizedForDevelopmentEnv(isOptimized);
	}

	public void undo() {
		wasServer.setIsOptimizedForDevelopmentEnv(oldIsOptimized);
	}
}
