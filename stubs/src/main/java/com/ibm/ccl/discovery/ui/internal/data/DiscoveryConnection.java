// Stand-in for outside code: the discovery wizard framework's saved connection (com.ibm.ccl.discovery.ui, no registry).
package com.ibm.ccl.discovery.ui.internal.data;

import com.ibm.adapter.framework.registry.IConfiguration;

/** A saved connection, listed under the configuration it was made with. */
public class DiscoveryConnection {

	private final IConfiguration configuration;
	private final String name;

	public DiscoveryConnection(IConfiguration configuration, String name) {
		this.configuration = configuration;
		this.name = name;
	}

	public IConfiguration getConfiguration() {
		return configuration;
	}

	public String getName() {
		return name;
	}
}
