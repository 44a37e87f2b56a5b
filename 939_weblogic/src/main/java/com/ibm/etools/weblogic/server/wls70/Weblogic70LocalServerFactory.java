/*
 * Builds a local WebLogic 7.0 server by letting the base factory seed its install paths from
 * preferences, then naming it from a resource and marking it local, which makes getFactoryId
 * return this ID.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.weblogic.server.ServerPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic70LocalServerFactory extends Weblogic70ServerFactory {
	public final static String ID = "com.ibm.etools.weblogic.server.local.wls70";

	public IServer create(IProgressMonitor monitor) {
		Weblogic70Server server = (Weblogic70Server)super.create(monitor);
		server.setName(ServerPlugin.getResource("%weblogic70LocalServerName"));
		server.setLocal(true);
		return server;
	}
}
