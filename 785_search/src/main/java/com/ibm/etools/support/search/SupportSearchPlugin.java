package com.ibm.etools.support.search;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The support search plug-in: its log takes the failures of the support menu (a contribution
 * whose menu builder cannot be made, a link that cannot be opened).
 */
public class SupportSearchPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.support.search"; //$NON-NLS-1$

	private static SupportSearchPlugin plugin;

	public SupportSearchPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static SupportSearchPlugin getDefault() {
		return plugin;
	}
}
