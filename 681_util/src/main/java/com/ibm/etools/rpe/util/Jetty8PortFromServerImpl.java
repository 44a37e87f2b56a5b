/*
 * Reads the local port of a Jetty Server's first connector, handing any other object to the
 * parent's lookup.
 */
package com.ibm.etools.rpe.util;

import org.eclipse.jetty.server.Server;

public class Jetty8PortFromServerImpl extends JettyPortFromServerUtil {

	public Jetty8PortFromServerImpl(){
		
	}
	@Override
	public int getPort(Object server) {
		int port = -1;
		try{
			port = ((Server)server).getConnectors()[0].getLocalPort();
		} catch(ClassCastException cce){
			// Non-Server objects reach here, and the parent's result is returned unchanged.
			port = super.getPort(server);
		}
		return port;
	}

}
