package com.ibm.etools.wdz.uml.transform.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the UML to z/OS application transformation's user interface.
 */
public class ProviderPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.wdz.uml.transform.ui"; //$NON-NLS-1$

	private static ProviderPlugin plugin;

	public ProviderPlugin() {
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

	/** The shared instance. */
	public static ProviderPlugin getDefault() {
		return plugin;
	}
}
