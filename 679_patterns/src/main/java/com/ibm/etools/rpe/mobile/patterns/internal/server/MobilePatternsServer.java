/*
 * Runs one shared embedded Jetty server on a free localhost port. It serves files from the
 * workspace drive's root through a ServerHandler that can also render mobile pattern pages. The
 * first getInstance call creates and starts the server, and setup then passes in the framework,
 * resource and device that later pattern requests use.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.server;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.util.JettyPortFromServerUtil;

import java.net.InetSocketAddress;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jetty.server.Server;

public class MobilePatternsServer {

	private static MobilePatternsServer instance = null;

	public synchronized static MobilePatternsServer getInstance() {
		if (instance == null)
			instance = new MobilePatternsServer();
		return instance;
	}

	private static Server server;

	private static ServerHandler serverHandler;

	private MobilePatternsServer() {
		// Port 0 lets the operating system choose a free port, which getPort later reads back.
		server = new Server(new InetSocketAddress("localhost", 0)); //$NON-NLS-1$

		serverHandler = new ServerHandler();
		serverHandler.setDirectoriesListed(true);
		// With a device such as "C:" the base becomes "C:/", and otherwise it is "/", so request
		// paths map onto absolute file paths.
		if (ResourcesPlugin.getWorkspace().getRoot().getLocation().getDevice() != null)
			serverHandler.setResourceBase("" //$NON-NLS-1$
					+ ResourcesPlugin.getWorkspace().getRoot().getLocation()
							.getDevice() + '/');
		else
			serverHandler.setResourceBase("/");
		server.setHandler(serverHandler);

		boolean started = false;
		try {
			while (started == false) {
				server.start();

				// restart on a new random port when a reserved port was picked
				int port = JettyPortFromServerUtil.getInstance().getPort(server);
				if (port == 2049 || port == 4045 || port == 6000) {
					server.stop();
					started = false;
				} else {
					started = true;
				}
			}
		} catch (Exception e) {
			// A start failure is only logged, so getInstance still returns the instance.
			MobilePatternsPlugin.getDefault().logError(
					"Error starting mobile patterns server", e);
		}
	}

	/**
	 * The port Jetty is binding to
	 * 
	 * @return the port
	 */
	public int getPort() {
		return JettyPortFromServerUtil.getInstance().getPort(server);
	}

	public void setup(IFramework framework, IResource resource,
			DeviceProfileEntry device) {
		serverHandler.setup(framework, resource, device);
	}
}
