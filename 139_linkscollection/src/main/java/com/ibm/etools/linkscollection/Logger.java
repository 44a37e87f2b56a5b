package com.ibm.etools.linkscollection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Logs to the platform log of the links collection bundle. Severities are those of IStatus
 * (1 info, 2 warning, 4 error); the debug levels (the same plus 200) are logged only when the
 * platform runs in debug mode.
 */
public class Logger {

	private static final String PLUGIN_ID = "com.ibm.etools.links.collection"; //$NON-NLS-1$

	private static final int DEBUG = 200;

	public static void log(int severity, String message) {
		log(severity, message, null);
	}

	/** Logs the exception as an error, with its message. */
	public static void logException(Throwable exception) {
		log(IStatus.ERROR, exception.getMessage(), exception);
	}

	private static void log(int severity, String message, Throwable exception) {
		if (severity >= DEBUG) {
			if (!Platform.inDebugMode())
				return;
			severity -= DEBUG;
		}
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		if (bundle == null)
			return;
		Platform.getLog(bundle).log(new Status(severity, PLUGIN_ID, severity, message != null ? message : "null", exception)); //$NON-NLS-1$
	}
}
