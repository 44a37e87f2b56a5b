// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): the undoable server editor
// command that sets the SOAP connector port on the application server.
package com.ibm.ws.ast.st.common.ui.internal.command;

import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;

import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetSoapConnectorPortNumCommand extends ServerCommand {
	protected AbstractWASServer wasServer;
	protected int port;
	protected int oldPort;

	public SetSoapConnectorPortNumCommand(AbstractWASServer wasServer, int port) {
		super(wasServer.getServerWorkingCopy(), WebSphereServerCommonUIPlugin.getResourceStr("L-SOAPConnection2")); //$NON-NLS-1$
		this.wasServer = wasServer;
		this.port = port;
	}

	public void execute() {
		oldPort = wasServer.getSoapConnectorPortNum();
		wasServer.setSoapConnectorPortNum(port);
	}

	public void undo() {
		wasServer.setSoapConnectorPortNum(oldPort);
	}
}
