// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets the security password on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetSecurityPasswdCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected String passwd;
	protected String oldPasswd;

	public SetSecurityPasswdCommand(AbstractWASServer wasServer, String passwd) {
		super(wasServer.getServerWorkingCopy(), WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityPasswd")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.passwd = passwd;
	}

	public void execute() {
		oldPasswd = wasServer.getSecurityPasswd();
		wasServer.setSecurityPasswd(passwd);
	}

	public void undo() {
		wasServer.setSecurityPasswd(oldPasswd);
	}
}
