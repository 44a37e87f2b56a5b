package com.ibm.etools.msg.reporting.reportunit.common;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The report units' common plug-in: its shared instance and its plugin.properties texts. */
public class CommonPlugin extends AbstractUIPlugin {
	private static CommonPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null outside a running platform. */
	public static CommonPlugin getDefault() {
		return plugin;
	}

	/** The bundle's plugin.properties (and its locale variants). */
	public ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}
}
