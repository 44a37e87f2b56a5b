package com.ibm.etools.portal.server.tools.common.admin;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/** Replaces an installed application with a new EAR. */
public class RemoteEARUpdateCommand extends RemoteEARInstallCommand {
	public RemoteEARUpdateCommand(String appName, String location, IWPServer server) {
		super(appName, location, server);
	}
}
