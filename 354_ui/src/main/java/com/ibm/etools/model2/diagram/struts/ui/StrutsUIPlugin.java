package com.ibm.etools.model2.diagram.struts.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin of the Struts diagram UI; it holds the Struts appearance preferences in its own store.
 */
public class StrutsUIPlugin extends AbstractUIPlugin {

	private static StrutsUIPlugin plugin;

	public StrutsUIPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	/** The shared instance, or null when the plugin is not started. */
	public static StrutsUIPlugin getDefault() {
		return plugin;
	}
}
