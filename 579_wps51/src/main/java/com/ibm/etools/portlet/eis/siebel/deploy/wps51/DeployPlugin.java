/*
 * Eclipse UI plug-in class that publishes its instance through a static accessor.
 */
package com.ibm.etools.portlet.eis.siebel.deploy.wps51;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DeployPlugin extends AbstractUIPlugin {
	
	private static DeployPlugin plugin;

	public DeployPlugin() {
		plugin = this;
	}

	/**
	 * Returns null until the constructor has run.
	 */
	public static DeployPlugin getDefault() {
		return plugin;
	}

}
