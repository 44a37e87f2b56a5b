package com.ibm.etools.portal.server.tools.v61;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the Portal v6.1 server tools bundle.
 */
public class WpsToolsV61Plugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portal.server.tools.v61"; //$NON-NLS-1$

	private static WpsToolsV61Plugin plugin;

	public WpsToolsV61Plugin() {
		plugin = this;
	}

	public static WpsToolsV61Plugin getDefault() {
		return plugin;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static void log(int severity, String message, Throwable e) {
		plugin.getLog().log(new Status(severity, PLUGIN_ID, Status.OK, message, e));
	}
}
