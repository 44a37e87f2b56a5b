package com.ibm.etools.portlet.dojo;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The Portal Dojo plug-in: its bundle holds the Portal Dojo project archives, and its state area the
 * projects extracted from them.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.dojo"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
