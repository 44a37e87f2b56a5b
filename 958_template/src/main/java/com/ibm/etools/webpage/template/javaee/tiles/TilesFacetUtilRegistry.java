/*
 * Finds the ITilesFacetUtil implementation contributed to a platform extension point and exposes
 * it through one shared registry. getInstance creates the registry on first call, the constructor
 * reads the extension point once, and getIClass returns the kept provider, or null when nothing
 * loaded.
 */
package com.ibm.etools.webpage.template.javaee.tiles;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class TilesFacetUtilRegistry {
	protected static final String PLUGIN_ID = "com.ibm.etools.webpage.template.wizards"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ID = "tilesfacet"; //$NON-NLS-1$

	/**
	 * Remains null if the extension point is missing or every element fails; the scan is never
	 * repeated.
	 */
	private ITilesFacetUtil iClass = null;

	private static TilesFacetUtilRegistry registry;

	public static TilesFacetUtilRegistry getInstance() {
		if (registry == null)
			registry = new TilesFacetUtilRegistry();
		return registry;
	}


	public ITilesFacetUtil getIClass() {
		return iClass;
	}

	/**
	 * Constructor
	 */
	private TilesFacetUtilRegistry() {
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
					// If this element cannot be created or cast, the exception is printed to
					// standard output and the loop continues with the next one.
					ITilesFacetUtil provider = (ITilesFacetUtil)elements[i].createExecutableExtension("class");//$NON-NLS-1$
					iClass = provider;
				} catch (Exception e){
                    System.out.println("ex=" +e);//$NON-NLS-1$
               	}
			}
		}
	}
}
