/*
 * Gives static access to this plug-in's tagLabelProvider extension point through one lazily
 * created instance. That instance holds a TagLabelProviderRegistryReader, and both public methods
 * forward to the reader.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.webedit.common.internal.attrview.TagLabelProviderRegistryReader;

import org.eclipse.core.runtime.IConfigurationElement;

/**
* The TagLabelProviderManager provides static methods for TagLabelProvider extension points.
*/
public final class TagLabelProviderManager{
	private final static String PLUGIN_ID = "com.ibm.etools.webedit.common";
	private final static String EXTENSION_POINT = "tagLabelProvider";

	/**
	 * The instance, and with it the reader from its field initializer, is created on the first
	 * call to either public method.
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
	 * The element and create arguments are passed to the reader unchanged.
	 */
	public static TagLabelProvider getProvider(IConfigurationElement element, boolean create) {
		return getInstance().reader.getProvider(element, create);
	}
}
