package com.ibm.etools.portal.server.tools.common.admin;

import com.ibm.etools.portal.server.tools.common.IWPServer;

/** Finds whether the application is installed on the server. */
public class RemoteEARAvailableCommand extends RemoteEARCommand {
	private boolean result;

	public RemoteEARAvailableCommand(String appName, IWPServer server) {
		super(appName, server);
	}

	public void execute() {
		result = getInstalledEar().exists();
	}

	public boolean getResult() {
		return result;
	}
}
