package com.ibm.etools.jsf.webpage.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the JSF web page bundle (com.ibm.etools.jsf.webpage): keeps the running instance so
 * that status messages can name the bundle.
 */
public class JSFWebpagePlugin extends Plugin {

	private static JSFWebpagePlugin plugin;

	public JSFWebpagePlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The running plug-in, or null before activation or after stop. */
	public static JSFWebpagePlugin getDefault() {
		return plugin;
	}
}
