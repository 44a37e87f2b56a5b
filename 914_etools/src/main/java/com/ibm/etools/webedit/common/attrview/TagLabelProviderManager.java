/*
 * Lazily created singleton whose static methods delegate to one registry reader for this plugin's
 * tagLabelProvider extension point. Callers get configuration elements, look up providers per
 * configuration and node, or clear the reader's map, without holding an instance.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.webedit.common.internal.attrview.TagLabelProviderRegistryReader;

import org.eclipse.core.runtime.IConfigurationElement;
import org.w3c.dom.Node;

public final class TagLabelProviderManager {
	
	private static final String PLUGIN_ID = "com.ibm.etools.webedit.common";  //$NON-NLS-1$
	
	private static final String EXTENSION_POINT = "tagLabelProvider";  //$NON-NLS-1$  // for display the special label on attribute view
	
	/**
	 * Created on first use; later calls return the same instance.
	 */
	private static TagLabelProviderManager getInstance() {
		if (instance == null) {
			instance = new TagLabelProviderManager();
		}
		return instance;
	}
	
	private TagLabelProviderRegistryReader reader = new TagLabelProviderRegistryReader(PLUGIN_ID, EXTENSION_POINT);
	private static TagLabelProviderManager instance;

	public static IConfigurationElement[] getConfigurations() {
		return getInstance().reader.getConfigurations();
	}
	
	/**
	 * createIfNotExist is passed unchanged to the reader, which decides whether a missing provider
	 * is created.
	 */
	public static TagLabelProvider getProvider(IConfigurationElement config, Node node, boolean createIfNotExist) {
		return getInstance().reader.getProvider(config, node, createIfNotExist);
	}

	/**
	 * Clears the reader's map, so later getProvider lookups start from an empty map.
	 */
	public static void clearReaderMap() {
		getInstance().reader.clearMap();
	}

}
