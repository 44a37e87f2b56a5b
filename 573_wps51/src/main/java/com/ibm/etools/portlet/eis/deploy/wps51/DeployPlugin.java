package com.ibm.etools.portlet.eis.deploy.wps51;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Main plugin class to be used in the desktop.
 */
public class DeployPlugin extends AbstractUIPlugin {

	private static DeployPlugin plugin;

	public DeployPlugin() {
		// The last instance constructed becomes the shared default, and getDefault returns null
		// until the platform has created one.
		plugin = this;
	}
	
	public static DeployPlugin getDefault() {
		return plugin;
	}

}
