package com.ibm.etools.jsf.jsfdojo.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the JSF Dojo bundle (written for the build: the part's callers use getDefault()).
 */
public class JsfDojoPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.jsf.jsfdojo"; //$NON-NLS-1$
	private static JsfDojoPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static JsfDojoPlugin getDefault() {
		return plugin;
	}
}
