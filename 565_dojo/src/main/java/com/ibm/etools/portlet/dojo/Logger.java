package com.ibm.etools.portlet.dojo;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Writes the Portal Dojo plug-in's errors to the platform log (standard error outside the platform).
 */
public class Logger {

	private Logger() {
	}

	public static void logError(String message, Throwable exception) {
		IStatus status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, message, exception);
		Activator plugin = Activator.getDefault();
		if (plugin != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(message);
			if (exception != null) {
				exception.printStackTrace();
			}
		}
	}
}
