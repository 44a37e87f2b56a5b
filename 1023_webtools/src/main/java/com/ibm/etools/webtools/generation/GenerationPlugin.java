package com.ibm.etools.webtools.generation;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 *  Represents the Generation plugin.
 */
public class GenerationPlugin extends AbstractUIPlugin {

	/**
	 * Set in start and cleared in stop, so getDefault returns null while the bundle is not active.
	 */
	private static GenerationPlugin plugin;

	public static final String PLUGIN_ID = "com.ibm.etools.webtools.generation";//$NON-NLS-1$

	/**
	 * Returns the shared plugin instance
	 */
	public static GenerationPlugin getDefault() {
		return plugin;
	}

	/**
	 * Gets the workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Gets the message logger
	 */
	public ILog getMsgLogger() {
		return getLog();
	}

	/**
	 * Writes a Throwable
	 */
	public void write(Throwable t) {
		// Always logs at ERROR severity with code 0, using the throwable's toString as the
		// message.
		getLog().log(new Status(Status.ERROR, PLUGIN_ID, 0, t.toString(), t));
	}

	/**
	 * Writes an object
	 */
	public void write(Object o) {
		getLog().log(new Status(Status.ERROR, PLUGIN_ID, 0, o.toString(),null));
	}

	/**
	 * Initialization of the plugin
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Published only after super.start returns, so getDefault never hands out a half-started
		// plugin.
		plugin = this;
	}

	/**
	 * Shutdown the plugin
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null during shutdown.
		plugin = null;
		super.stop(context);
	}
	
}
