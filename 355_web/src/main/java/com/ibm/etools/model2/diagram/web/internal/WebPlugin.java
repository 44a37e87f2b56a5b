package com.ibm.etools.model2.diagram.web.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the web diagram: its bundle (status plug-in ids) and log.
 */
public class WebPlugin extends Plugin {

	private static WebPlugin plugin;

	public WebPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WebPlugin getDefault() {
		return plugin;
	}
}
