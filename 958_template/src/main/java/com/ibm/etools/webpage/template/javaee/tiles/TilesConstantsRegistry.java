/*
 * Finds the IJavaEETilesConstants implementation contributed to a platform extension point and
 * shares it through one lazily created registry. getInstance builds the registry on first use, the
 * constructor scans the extension point once, and getIClass returns the provider that scan kept,
 * or null.
 */
package com.ibm.etools.webpage.template.javaee.tiles;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class TilesConstantsRegistry {


	protected static final String PLUGIN_ID = "com.ibm.etools.webpage.template.wizards"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ID = "tilesconstant"; //$NON-NLS-1$

	/**
	 * Stays null when the extension point is absent or no element yields an instance, and it is
	 * never rescanned afterwards.
	 */
	private IJavaEETilesConstants iClass = null;

	private static TilesConstantsRegistry registry;

	public static TilesConstantsRegistry getInstance() {
		if (registry == null)
			registry = new TilesConstantsRegistry();
		return registry;
	}


	public IJavaEETilesConstants getIClass() {
		return iClass;
	}

	/**
	 * Constructor
	 */
	private TilesConstantsRegistry() {
		super();
		iClass = null;
		readRegistry();
	}

	/**
	 * Loads the provider from the extension point; the last loadable one wins.
	 */
	private void readRegistry() {
		IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extRegistry.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		if (point != null) {
			IConfigurationElement[] elements = point.getConfigurationElements();
			for (int i = 0;i < elements.length;++i){
				try{
					// If creating or casting this element fails, it is skipped and any provider
					// kept from an earlier element stays in place.
					IJavaEETilesConstants provider = (IJavaEETilesConstants)elements[i].createExecutableExtension("class");//$NON-NLS-1$
					iClass = provider;
				} catch (Exception e){}
			}
		}
	}
}
