package com.ibm.etools.webtools.ajaxproxy;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the Ajax proxy facet of web projects: the log its facet delegates report to
 * and the templates it ships.
 */
public class Activator extends Plugin {
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.ajaxproxy"; //$NON-NLS-1$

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

	/** A file shipped in this plug-in, by its path from the plug-in's root (e.g. xml/ProxyConfig.template). */
	public static URL getResource(String path) {
		return plugin != null ? plugin.getBundle().getEntry(path) : Activator.class.getClassLoader().getResource(path);
	}

	/** Logs the message as an error of this plug-in. */
	public void write(String message) {
		getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(message)));
	}
}
