/* Stand-in for WebSphere Application Server tools' server core (com.ibm.ws.ast.st.*), the maker's: no WebSphere runtime or server here. */
package com.ibm.ws.ast.st.jmx.core;

import org.eclipse.wst.server.core.IServer;

public class WebSphereJMXUtil {
	/** The server's JMX connection: none here (no WebSphere server to connect to). */
	public static IWebSphereJMXConnection getWebSphereJMXConnection(IServer server) {
		return null;
	}
}
