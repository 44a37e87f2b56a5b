package com.ibm.etools.multicore.tuning.advisor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/** The plug-in class of the tuning advisor: its log. */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.advisor"; //$NON-NLS-1$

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

	/** Logging before the plug-in starts or after it stops is dropped. */
	public static void logError(String message) {
		if (plugin != null)
			plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}
}
