/*
 * One shared, stateless factory for a server's administrative objects. Static methods build each
 * RemoteEAR command from an application name, plus an EAR location for install and update. An
 * instance method builds the JMX connection. getCell finds the cell name that RemoteEARCommand
 * puts into installedApps/<cell>/<name>.ear.
 */
package com.ibm.etools.portal.server.tools.common.admin;

import java.io.File;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/** Makes the administrative commands and connections of a portal server. */
public class WPSRemoteAdmin {
	private static final WPSRemoteAdmin INSTANCE = new WPSRemoteAdmin();

	public static WPSRemoteAdmin getInstance() {
		return INSTANCE;
	}

	/** The server's cell: the one folder under &lt;profile&gt;/config/cells, else the server's host. */
	public String getCell(IWPServer server) {
		// list() gives null when config/cells is missing or is not a folder, and the loop is then
		// skipped; plain files under cells are passed over, and the first directory in list()
		// order is returned, e.g. "cell1" for a profile holding only config/cells/cell1.
		String[] cells = new File(server.getPortalProfileLocation(), "config/cells").list(); //$NON-NLS-1$
		if (cells != null) {
			for (int i = 0; i < cells.length; i++) {
				if (new File(server.getPortalProfileLocation(), "config/cells/" + cells[i]).isDirectory()) return cells[i]; //$NON-NLS-1$
			}
		}
		// With no cell folder the host name becomes the cell, so the install path is then
		// installedApps/<host>/<name>.ear.
		return server.getHost();
	}

	public WebSphereJmxConnection generateWebSphereJmxConnection(IWPServer server) {
		return new WebSphereJmxConnection(server);
	}

	public static RemoteEARAvailableCommand generateRemoteEARAvailableCommand(String appName, IWPServer server) {
		return new RemoteEARAvailableCommand(appName, server);
	}

	public static RemoteEARInstallCommand generateRemoteEARInstallCommand(String appName, String location, IWPServer server) {
		return new RemoteEARInstallCommand(appName, location, server);
	}

	public static RemoteEARUpdateCommand generateRemoteEARUpdateCommand(String appName, String location, IWPServer server) {
		return new RemoteEARUpdateCommand(appName, location, server);
	}

	public static RemoteEARUninstallCommand generateRemoteEARUninstallCommand(String appName, IWPServer server) {
		return new RemoteEARUninstallCommand(appName, server);
	}

	public static RemoteEARStartCommand generateRemoteEARStartCommand(String appName, IWPServer server) {
		return new RemoteEARStartCommand(appName, server);
	}

	public static RemoteEARStopCommand generateRemoteEARStopCommand(String appName, IWPServer server) {
		return new RemoteEARStopCommand(appName, server);
	}
}
