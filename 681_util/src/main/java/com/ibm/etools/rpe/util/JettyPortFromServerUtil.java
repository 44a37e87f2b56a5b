package com.ibm.etools.rpe.util;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Reads the port an embedded Jetty server listens on. Jetty 8's Connector reports its local port
 * itself; Jetty 9 moved it to NetworkConnector. getInstance() picks the Jetty 8 implementation
 * when the Jetty on the class path has that API, else this class, which reads the port of the
 * server's first connector by reflection and so works with either version.
 */
public class JettyPortFromServerUtil {

	private static JettyPortFromServerUtil instance;

	public static synchronized JettyPortFromServerUtil getInstance() {
		if (instance == null) {
			JettyPortFromServerUtil util = null;
			try {
				Class<?> connector = Class.forName("org.eclipse.jetty.server.Connector", false, //$NON-NLS-1$
						JettyPortFromServerUtil.class.getClassLoader());
				connector.getMethod("getLocalPort"); //$NON-NLS-1$
				util = new Jetty8PortFromServerImpl();
			} catch (Exception e) {
				// no Jetty 8 API here
			} catch (LinkageError e) {
				// no Jetty 8 API here
			}
			instance = util != null ? util : new JettyPortFromServerUtil();
		}
		return instance;
	}

	/**
	 * Returns the local port of the server's first connector, or -1 when the object is not a
	 * started Jetty server (no connectors, or no port to read).
	 */
	public int getPort(Object server) {
		try {
			Object connectors = server.getClass().getMethod("getConnectors").invoke(server); //$NON-NLS-1$
			if (connectors == null || Array.getLength(connectors) == 0) {
				return -1;
			}
			Object connector = Array.get(connectors, 0);
			Method getLocalPort = connector.getClass().getMethod("getLocalPort"); //$NON-NLS-1$
			return ((Number) getLocalPort.invoke(connector)).intValue();
		} catch (Exception e) {
			return -1;
		}
	}
}
