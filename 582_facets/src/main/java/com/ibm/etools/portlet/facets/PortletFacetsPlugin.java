package com.ibm.etools.portlet.facets;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jem.util.logger.proxy.Logger;

/**
 * The main plugin class to be used in the desktop.
 */
public class PortletFacetsPlugin extends Plugin {
	//The shared instance.
	private static PortletFacetsPlugin plugin;
	public static String PLUGIN_ID = "com.ibm.etools.portlet.facets"; //$NON-NLS-1$
	
	/**
	 * The constructor.
	 */
	public PortletFacetsPlugin() {
		super();
		// Each construction overwrites the shared instance, so getDefault returns the most
		// recently created plugin, or null before any.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static PortletFacetsPlugin getDefault() {
		return plugin;
	}

	/**
	 * Builds the logger from PLUGIN_ID on each call; since PLUGIN_ID is public and not final,
	 * reassigning it changes the logger name.
	 */
	public static Logger getLogger() {	
		return Logger.getLogger(PLUGIN_ID);
	}
}
