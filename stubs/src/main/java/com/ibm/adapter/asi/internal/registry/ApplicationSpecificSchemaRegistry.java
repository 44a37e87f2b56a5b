// Stand-in for outside code: the adapter framework's application-specific schema registry (no part, no registry).
package com.ibm.adapter.asi.internal.registry;

import java.util.ArrayList;
import java.util.List;

import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;

/** Process-wide list of the registered ASI schemas, in registration order. */
public class ApplicationSpecificSchemaRegistry {

	private static final ApplicationSpecificSchemaRegistry REGISTRY = new ApplicationSpecificSchemaRegistry();

	private final List<ApplicationSpecificSchemaProperties> schemas = new ArrayList<ApplicationSpecificSchemaProperties>();

	public static ApplicationSpecificSchemaRegistry getRegistry() {
		return REGISTRY;
	}

	public synchronized void register(ApplicationSpecificSchemaProperties properties) {
		schemas.add(properties);
	}

	public synchronized ApplicationSpecificSchemaProperties[] getAllApplicationSpecificSchemaProperties() {
		return schemas.toArray(new ApplicationSpecificSchemaProperties[schemas.size()]);
	}
}
