package com.ibm.etools.portlet.jaxrs.v80;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the JAX-RS library support for the WebSphere Portal v8.0 runtime; logs to the
 * platform log, or to standard error while the plug-in is not started.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.jaxrs.v80"; //$NON-NLS-1$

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

	public static void log(Throwable e, String message) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, message, e);
		if (plugin != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(message);
			if (e != null) {
				e.printStackTrace();
			}
		}
	}
}
