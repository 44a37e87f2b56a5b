/*
 * Creates remote WebLogic 6.1 servers. It reuses the base create, which sets the home directories
 * from preferences, then applies the localized remote name and clears the local flag.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.weblogic.server.ServerPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic61RemoteServerFactory extends Weblogic61ServerFactory {
	public static final String ID = "com.ibm.etools.weblogic.server.remote.wls61";

	public Weblogic61RemoteServerFactory() {
		super();
	}

	/**
	 * @see Weblogic61ServerFactory#create(IProgressMonitor)
	 */
	public IServer create(IProgressMonitor monitor) {
		// The cast holds because the base create always builds a Weblogic61Server.
		Weblogic61Server server = (Weblogic61Server) super.create(monitor);
		server.setName(ServerPlugin.getResource("%weblogic61RemoteServerName"));
		// A cleared local flag makes Weblogic61Server.getFactoryId return this factory's ID.
		server.setLocal(false);

		return server;
	}
}
