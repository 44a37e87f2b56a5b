package com.ibm.etools.server.core;

import com.ibm.etools.server.core.model.IServerConfiguration;

/**
 * References between server resources: a server names its configuration by the full workspace path
 * the configuration is kept in.
 */
public class Reference {
	private Reference() {
	}

	public static IServerConfiguration getServerConfigurationByRef(String ref) {
		return ServerCore.getResourceManager().getServerConfiguration(ref);
	}
}
