package com.ibm.etools.wdz.bidi;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the Bidi conversion options: it keeps the shared instance and writes errors to
 * the platform log (to standard error when the platform is not running).
 */
public class Activator extends Plugin {
	public static final String PLUGIN_ID = "com.ibm.etools.wdz.bidi"; //$NON-NLS-1$

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static void logError(String message, Throwable t) {
		ILog log = plugin == null || plugin.getBundle() == null ? null : plugin.getLog();
		if (log != null) {
			log.log(new Status(IStatus.ERROR, PLUGIN_ID, message, t));
		} else {
			System.err.println(message);
			if (t != null)
				t.printStackTrace();
		}
	}
}
