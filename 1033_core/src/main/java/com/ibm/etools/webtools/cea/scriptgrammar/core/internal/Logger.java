package com.ibm.etools.webtools.cea.scriptgrammar.core.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Writes to the plug-in's log (to standard error while the plug-in is not running).
 */
public final class Logger {

	private Logger() {
	}

	/** @param severity an IStatus severity (IStatus.WARNING is 2) */
	public static void log(int severity, String message) {
		log(severity, message, null);
	}

	public static void logException(Throwable exception) {
		log(IStatus.ERROR, exception.getMessage() == null ? exception.toString() : exception.getMessage(), exception);
	}

	public static void logException(String message, Throwable exception) {
		log(IStatus.ERROR, message, exception);
	}

	private static void log(int severity, String message, Throwable exception) {
		Activator plugin = Activator.getDefault();
		if (plugin != null) {
			plugin.getLog().log(new Status(severity, Activator.PLUGIN_ID, message, exception));
		} else {
			System.err.println(Activator.PLUGIN_ID + ": " + message); //$NON-NLS-1$
			if (exception != null) {
				exception.printStackTrace();
			}
		}
	}
}
