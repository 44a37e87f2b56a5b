/* Stand-in for the application server tools' server core (com.ibm.ws.ast.st.*), the maker's: no application server runtime or server here. */
package com.ibm.ws.ast.st.core.model;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/** A application server server that publishes modules of other types through an IGenericModuleSupport. */
public interface IGenericModuleServer {
	IServer getServer();

	boolean isPublishWithErrors();

	void setGenericModulePublishState(IModule[] module, int state);

	void setGenericModuleState(IModule[] module, int state);
}
