package com.ibm.etools.mvs.remote.search;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the z/OS (MVS) remote index search plug-in: its images (paths within the plug-in)
 * and its log.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mvs.remote.search"; //$NON-NLS-1$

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

	/** The image at the given path in this plug-in; null where there is none. */
	public ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	public static void logError(String message, Throwable e) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, message, e));
	}

	public static void logError(String message) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}

	public static void logInfo(String message) {
		log(new Status(IStatus.INFO, PLUGIN_ID, message));
	}

	/** Written to the plug-in's log while it runs; to standard error otherwise (the miner runs on the host). */
	private static void log(IStatus status) {
		if (plugin != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(status.getMessage());
		}
	}
}
