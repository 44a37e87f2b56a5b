package com.ibm.etools.webservice.discovery.core.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of the discovery dialog's client generators. No extension point that contributes generators
 * is named in the product's files, so the registry holds none.
 */
public class WebServiceClientGeneratorRegistry {
	private static WebServiceClientGeneratorRegistry instance;

	private final List<DiscoveryDialogClientGenerator> generators = new ArrayList<DiscoveryDialogClientGenerator>();

	public static synchronized WebServiceClientGeneratorRegistry getInstance() {
		if (instance == null)
			instance = new WebServiceClientGeneratorRegistry();
		return instance;
	}

	/** The first registered generator, or null when none is registered. */
	public synchronized DiscoveryDialogClientGenerator getFirstGenerator() {
		return generators.isEmpty() ? null : generators.get(0);
	}
}
