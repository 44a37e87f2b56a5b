/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.internal, the forerunner of Web Tools' server tools), which no registry serves: the server tools preferences, kept in memory.
 */
package com.ibm.wtp.server.core.internal;

public class ServerPreferences {

	private static final ServerPreferences instance = new ServerPreferences();
	private boolean createResourcesInWorkspace;

	public static ServerPreferences getServerPreferences() {
		return instance;
	}

	/** Whether new server resources are made in the workspace (else in the metadata). */
	public boolean isCreateResourcesInWorkspace() {
		return createResourcesInWorkspace;
	}

	public void setCreateResourcesInWorkspace(boolean b) {
		createResourcesInWorkspace = b;
	}
}
