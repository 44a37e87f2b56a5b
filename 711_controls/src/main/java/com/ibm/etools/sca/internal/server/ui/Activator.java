package com.ibm.etools.sca.internal.server.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the SCA server UI (com.ibm.etools.sca.server.ui): its log.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in ID of the SCA server UI. */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.server.ui"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null before start and after stop. */
	public static Activator getDefault() {
		return plugin;
	}

	/** Logs the status on this plug-in's log. */
	public static void log(IStatus status) {
		plugin.getLog().log(status);
	}
}
