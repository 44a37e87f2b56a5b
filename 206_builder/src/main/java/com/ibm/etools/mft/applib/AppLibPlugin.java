package com.ibm.etools.mft.applib;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of applications and libraries (com.ibm.etools.mft.applib): keeps its instance and
 * writes problems to the platform log.
 */
public class AppLibPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.applib"; //$NON-NLS-1$

	private static AppLibPlugin plugin;

	public AppLibPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static AppLibPlugin getDefault() {
		return plugin;
	}

	/** Logs the exception's status (a CoreException's own), or to standard error without the platform. */
	public static void log(Throwable e) {
		IStatus status = e instanceof CoreException ? ((CoreException) e).getStatus()
				: new Status(IStatus.ERROR, PLUGIN_ID, e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage(), e);
		if (plugin != null)
			plugin.getLog().log(status);
		else
			e.printStackTrace();
	}
}
