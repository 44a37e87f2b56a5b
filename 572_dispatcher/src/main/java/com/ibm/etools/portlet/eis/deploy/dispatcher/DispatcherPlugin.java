package com.ibm.etools.portlet.eis.deploy.dispatcher;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class DispatcherPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static DispatcherPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public DispatcherPlugin() {
		super();
		// Publishes this instance through getDefault(); until the platform has constructed the
		// plugin, getDefault() returns null.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static DispatcherPlugin getDefault() {
		return plugin;
	}
}
