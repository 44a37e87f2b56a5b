/*
 * Finds the ITilesUtil implementation contributed to a platform extension point and exposes it
 * through one shared registry. The first getInstance call builds the registry and scans the
 * extension point once; getIClass afterwards returns that provider, or null.
 */
package com.ibm.etools.webpage.template.javaee.tiles;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class TilesUtilRegistry {
	protected static final String PLUGIN_ID = "com.ibm.etools.webpage.template.wizards"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ID = "tilesutil"; //$NON-NLS-1$

	/**
	 * Null when the extension point is absent or no element could be instantiated; no later rescan
	 * fills it.
	 */
	private ITilesUtil iClass = null;

	private static TilesUtilRegistry registry;

	public static TilesUtilRegistry getInstance() {
		if (registry == null)
			registry = new TilesUtilRegistry();
		return registry;
	}


	public ITilesUtil getIClass() {
		return iClass;
	}

	/**
	 * Constructor
	 */
	private TilesUtilRegistry() {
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
					// Exceptions here are ignored, leaving any provider taken from an earlier
					// element in place.
					ITilesUtil provider = (ITilesUtil)elements[i].createExecutableExtension("class");//$NON-NLS-1$
					iClass = provider;
				} catch (Exception e){}
			}
		}
	}
}
