package com.ibm.etools.msg.reporting.imageprovider;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The report image provider plug-in: its shared instance and its plugin.properties texts. */
public class ReportImagePlugin extends AbstractUIPlugin {
	private static ReportImagePlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null outside a running platform. */
	public static ReportImagePlugin getDefault() {
		return plugin;
	}

	/** The bundle's plugin.properties (and its locale variants). */
	public ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}
}
