package com.ibm.etools.unix.jazz;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the remote project conversion for Jazz (bridged) projects: its id (the
 * remoteProjectConverter extension point is its own) and its error log.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.unix.jazz"; //$NON-NLS-1$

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

	/** Writes the error to the plug-in's log (standard error outside the platform). */
	public static void log(Throwable e) {
		if (plugin != null)
			plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage() == null ? e.toString() : e.getMessage(), e));
		else
			e.printStackTrace();
	}
}
