package com.ibm.etools.msg.reporting.reportunit.mset;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The message set report unit plug-in: its shared instance and its plugin.properties texts. */
public class MSETPlugin extends AbstractUIPlugin {
	private static MSETPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null outside a running platform. */
	public static MSETPlugin getDefault() {
		return plugin;
	}

	/** The bundle's plugin.properties (and its locale variants). */
	public ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}
}
