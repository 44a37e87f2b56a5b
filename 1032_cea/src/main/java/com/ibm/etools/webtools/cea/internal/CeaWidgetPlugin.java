package com.ibm.etools.webtools.cea.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The CEA widgets plug-in: its id names the project settings node and the statuses it reports.
 */
public class CeaWidgetPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webtools.cea"; //$NON-NLS-1$

	private static CeaWidgetPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static CeaWidgetPlugin getDefault() {
		return plugin;
	}

	public static void logException(Throwable exception) {
		if (exception instanceof org.eclipse.core.runtime.CoreException) {
			logStatus(((org.eclipse.core.runtime.CoreException) exception).getStatus());
			return;
		}
		String message = exception.getMessage() == null ? exception.toString() : exception.getMessage();
		logStatus(new Status(IStatus.ERROR, PLUGIN_ID, message, exception));
	}

	/** Writes the status to the plug-in's log (to standard error while the plug-in is not running). */
	public static void logStatus(IStatus status) {
		if (plugin != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(PLUGIN_ID + ": " + status.getMessage()); //$NON-NLS-1$
		}
	}
}
