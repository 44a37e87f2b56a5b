/*
 * Stand-in for the Eclipse 2.x/3.x help application server plug-in (org.eclipse.help.appserver), gone from the 4.26
 * platform: gives the one local web application server, a JDK HTTP server on a free port of this host.
 */
package org.eclipse.help.internal.appserver;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.sun.net.httpserver.HttpServer;

public class AppserverPlugin {
	private static final AppserverPlugin plugin = new AppserverPlugin();
	private IWebappServer appServer;

	public static AppserverPlugin getDefault() {
		return plugin;
	}

	/** The running application server, started on first use. */
	public synchronized IWebappServer getAppServer() throws CoreException {
		if (appServer == null) {
			try {
				final HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
				server.start();
				appServer = new IWebappServer() {
					public int getPort() {
						return server.getAddress().getPort();
					}
				};
			} catch (IOException e) {
				throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.help.appserver", e.getMessage(), e));
			}
		}
		return appServer;
	}
}
