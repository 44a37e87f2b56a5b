package com.ibm.etools.mft.connector.base.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * The one registry of the connectors available for discovery. Callers look connectors up by
 * their qualified name in {@link #getRegisteredConnectors()}, in the order they were registered
 * (the first connector with a given qualified name wins).
 */
public class ConnectorDiscoveryRegistry {

	private static final ConnectorDiscoveryRegistry REGISTRY = new ConnectorDiscoveryRegistry();

	private final List<ConnectorRegObject> connectors = new ArrayList<ConnectorRegObject>();

	private ConnectorDiscoveryRegistry() {
	}

	public static ConnectorDiscoveryRegistry getRegistry() {
		return REGISTRY;
	}

	/** @return the registered connectors, in registration order; never null */
	public synchronized ConnectorRegObject[] getRegisteredConnectors() {
		return connectors.toArray(new ConnectorRegObject[connectors.size()]);
	}
}
