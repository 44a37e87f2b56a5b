package com.ibm.etools.portal.internal.utils;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The strings (plugin.properties) and images (icons/) of the portal model's item providers, found
 * beside these classes in the com.ibm.etools.portal bundle.
 */
public final class ModelResourceLocator extends EMFPlugin {
	public static final ModelResourceLocator INSTANCE = new ModelResourceLocator();

	private ModelResourceLocator() {
		super(new ResourceLocator[] {});
	}

	/**
	 * None: the strings and images are read from this bundle's base URL.
	 */
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}
}
