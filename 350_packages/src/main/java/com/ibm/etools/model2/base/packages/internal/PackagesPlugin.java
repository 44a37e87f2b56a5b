package com.ibm.etools.model2.base.packages.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the default package prefix support: its shared instance holds the preference
 * store of the workspace-wide prefix.
 */
public class PackagesPlugin extends AbstractUIPlugin {

	private static PackagesPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static PackagesPlugin getDefault() {
		return plugin;
	}
}
