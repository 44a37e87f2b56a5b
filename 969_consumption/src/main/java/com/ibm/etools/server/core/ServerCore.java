package com.ibm.etools.server.core;

/**
 * Entry point of the server tooling core: its resource manager.
 */
public class ServerCore {
	private static ServerResourceManager resourceManager = new ServerResourceManager();

	private ServerCore() {
	}

	public static ServerResourceManager getResourceManager() {
		return resourceManager;
	}
}
