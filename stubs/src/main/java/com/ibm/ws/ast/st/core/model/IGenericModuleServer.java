/* Stand-in for WebSphere Application Server tools' server core (com.ibm.ws.ast.st.*), the maker's: no WebSphere runtime or server here. */
package com.ibm.ws.ast.st.core.model;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/** A WebSphere server that publishes modules of other types through an IGenericModuleSupport. */
public interface IGenericModuleServer {
	IServer getServer();

	boolean isPublishWithErrors();

	void setGenericModulePublishState(IModule[] module, int state);

	void setGenericModuleState(IModule[] module, int state);
}
