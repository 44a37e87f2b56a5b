/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/** A module of a server as the Servers view shows it: the server, and the module's path (parents first). */
public interface IServerModule {
	public IServer getServer();

	public IModule[] getModule();
}
