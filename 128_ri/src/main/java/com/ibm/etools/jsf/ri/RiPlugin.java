package com.ibm.etools.jsf.ri;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of com.ibm.etools.jsf.ri (written for the build: the part's callers name it, no part holds it).
 * Keeps the started instance so that callers can reach the bundle's entries (tag label icons).
 */
public class RiPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.jsf.ri"; //$NON-NLS-1$

	private static RiPlugin plugin;

	public RiPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RiPlugin getDefault() {
		return plugin;
	}
}
