/*
 * Plug-in class whose constructor stores the instance so that getDefault can return it, or null
 * before construction.
 */
package com.ibm.etools.portlet.eis.deploy.core;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class CorePlugin extends AbstractUIPlugin {

	private static CorePlugin plugin = null;

	public CorePlugin() {
		super();
		plugin = this; 
	}

	public static CorePlugin getDefault() {
		return plugin;
	}
}
