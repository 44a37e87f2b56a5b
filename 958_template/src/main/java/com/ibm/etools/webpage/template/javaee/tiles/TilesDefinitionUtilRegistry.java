/*
 * Finds the ITilesDefinitionUtil implementation contributed to a platform extension point and
 * exposes it through one shared registry. The first getInstance call creates the registry, whose
 * constructor reads the extension point once; getIClass then returns that provider, or null if
 * none loaded.
 */
package com.ibm.etools.webpage.template.javaee.tiles;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class TilesDefinitionUtilRegistry {
	protected static final String PLUGIN_ID = "com.ibm.etools.webpage.template.wizards"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ID = "tilesdefinition"; //$NON-NLS-1$

	/**
	 * Null until the scan finds a loadable element; with no such element it stays null for the
	 * registry's lifetime.
	 */
	private ITilesDefinitionUtil iClass = null;

	private static TilesDefinitionUtilRegistry registry;

	public static TilesDefinitionUtilRegistry getInstance() {
		if (registry == null)
			registry = new TilesDefinitionUtilRegistry();
		return registry;
	}


	public ITilesDefinitionUtil getIClass() {
		return iClass;
	}

	/**
	 * Constructor
	 */
	private TilesDefinitionUtilRegistry() {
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
					// A failure on this element is swallowed, so the loop moves on and a provider
					// kept from an earlier element is not lost.
					ITilesDefinitionUtil provider = (ITilesDefinitionUtil)elements[i].createExecutableExtension("class");//$NON-NLS-1$
					iClass = provider;
				} catch (Exception e){}
			}
		}
	}
}
