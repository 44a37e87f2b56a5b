/*
 * Gives static access to one lazily created registry reader for this plug-in's
 * attributesViewContributor extension point, so configurations and contributors are always
 * requested from a single shared reader.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AttributesViewContributor;
import com.ibm.etools.attrview.AttributesViewContributorRegistryReader;

import org.eclipse.core.runtime.IConfigurationElement;

public final class ContributorManager {
	public static final String PLUGIN_ID = "com.ibm.etools.webedit.common";
	public static final String EXTENSION_POINT = "attributesViewContributor";
	
	/**
	 * Builds the instance, and with it the reader, on the first call only; every later call reuses
	 * it.
	 */
	private final static ContributorManager getInstance() {
		if (instance == null) {
			instance = new ContributorManager();
		}
		return instance;
	}
	
	private AttributesViewContributorRegistryReader reader = new AttributesViewContributorRegistryReader(PLUGIN_ID, EXTENSION_POINT);
	private static ContributorManager instance;
	
	public static IConfigurationElement[] getConfigurations() {
		return getInstance().reader.getConfigurations();
	}
	
	public static AttributesViewContributor getContributor(IConfigurationElement config, boolean createNewOne) {
		return getInstance().reader.getContributor(config, createNewOne);
	}
}
