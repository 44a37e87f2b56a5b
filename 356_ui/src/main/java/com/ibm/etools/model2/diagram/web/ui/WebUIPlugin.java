package com.ibm.etools.model2.diagram.web.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the web diagram UI: its preference store is shared by the diagram preference pages.
 */
public class WebUIPlugin extends AbstractUIPlugin {

	private static WebUIPlugin plugin;

	public WebUIPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WebUIPlugin getDefault() {
		return plugin;
	}
}
