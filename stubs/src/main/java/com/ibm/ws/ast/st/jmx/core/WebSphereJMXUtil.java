/* Stand-in for the application server tools' server core (com.ibm.ws.ast.st.*), the maker's: no application server runtime or server here. */
package com.ibm.ws.ast.st.jmx.core;

import org.eclipse.wst.server.core.IServer;

public class WebSphereJMXUtil {
	/** The server's JMX connection: none here (no application server server to connect to). */
	public static IWebSphereJMXConnection getWebSphereJMXConnection(IServer server) {
		return null;
	}
}
