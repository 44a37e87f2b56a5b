// Stand-in for outside code: the adapter framework's registered discovery configuration (no part, no registry).
package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.IDiscoveryAgent;

/** A registered discovery configuration of a resource adapter; only the members the project reads. */
public interface IConfiguration {

	String getName();

	String getDisplayName();

	/** A new discovery agent for this configuration, or null when it cannot be created. */
	IDiscoveryAgent createDiscoveryAgent();
}
