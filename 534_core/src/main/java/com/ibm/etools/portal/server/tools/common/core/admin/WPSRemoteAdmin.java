package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Makes the JMX connections of portal servers and the admin commands on their applications, each command set up
 * with a connection to its server.
 */
public class WPSRemoteAdmin {
	private static final WPSRemoteAdmin INSTANCE = new WPSRemoteAdmin();

	public static WPSRemoteAdmin getInstance() {
		return INSTANCE;
	}

	/** The server's cell: the one folder under &lt;profile&gt;/config/cells, else the server's host. */
	public static String getCell(IWPServer server) {
		String profile = server.getPortalProfileLocation();
		if (profile != null) {
			File cells = new File(profile, "config/cells"); //$NON-NLS-1$
			String[] names = cells.list();
			if (names != null) {
				for (int i = 0; i < names.length; i++) {
					if (new File(cells, names[i]).isDirectory())
						return names[i];
				}
			}
		}
		return server.getHost();
	}

	public WebSphereJmxConnection generateWebSphereJmxConnection(IWPServer server) {
		return new WebSphereJmxConnection(server);
	}

	private static AbstractAdminClientCommand configure(AbstractAdminClientCommand cmd, IWPServer server) {
		cmd.setConfiguration(getInstance().generateWebSphereJmxConnection(server));
		return cmd;
	}

	public static RemoteEARAvailableCommand generateRemoteEARAvailableCommand(String appName, IWPServer server) {
		return (RemoteEARAvailableCommand) configure(new RemoteEARAvailableCommand(appName), server);
	}

	public static RemoteEARInstallCommand generateRemoteEARInstallCommand(String appName, String location, IWPServer server) {
		return (RemoteEARInstallCommand) configure(new RemoteEARInstallCommand(appName, location), server);
	}

	public static RemoteEARUpdateCommand generateRemoteEARUpdateCommand(String appName, String location, IWPServer server) {
		return (RemoteEARUpdateCommand) configure(new RemoteEARUpdateCommand(appName, location), server);
	}

	public static RemoteEARUninstallCommand generateRemoteEARUninstallCommand(String appName, IWPServer server) {
		return (RemoteEARUninstallCommand) configure(new RemoteEARUninstallCommand(appName), server);
	}

	public static RemoteEARStartCommand generateRemoteEARStartCommand(String appName, IWPServer server) {
		return (RemoteEARStartCommand) configure(new RemoteEARStartCommand(appName), server);
	}

	public static RemoteEARStopCommand generateRemoteEARStopCommand(String appName, IWPServer server) {
		return (RemoteEARStopCommand) configure(new RemoteEARStopCommand(appName), server);
	}

	public static RemoteEARApplicationContentCommand generateRemoteEARApplicationContentCommand(String appName, String uri, IWPServer server) {
		return (RemoteEARApplicationContentCommand) configure(new RemoteEARApplicationContentCommand(appName, uri), server);
	}

	public static RemoteEARFineGrainedUpdateCommand generateRemoteEARFineGrainedUpdateCommand(String appName, String zipPath,
			String appPath, Map<String, List<String>> localUpdateContents, IWPServer server) {
		return (RemoteEARFineGrainedUpdateCommand) configure(
				new RemoteEARFineGrainedUpdateCommand(appName, zipPath, appPath, localUpdateContents), server);
	}
}
