/*
 * Wraps a message and throwable in an error status under a fixed plugin id and logs it to this
 * class's bundle log, or prints both to standard error outside a running platform.
 */
package com.ibm.etools.attrview.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** Attributes view framework: writes failures to the log of the bundle holding the framework. */
public class Logger {
	private static final String PLUGIN_ID = "com.ibm.etools.attrview"; //$NON-NLS-1$

	private Logger() {
	}

	public static void logException(String message, Throwable exception) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, message, exception);
		Bundle bundle = FrameworkUtil.getBundle(Logger.class);
		// A plain JVM has no bundle for this class, so it falls back to standard error.
		if (bundle != null && Platform.isRunning()) {
			ILog log = Platform.getLog(bundle);
			log.log(status);
		} else {
			System.err.println(message);
			if (exception != null)
				exception.printStackTrace();
		}
	}

	public static void logException(Throwable exception) {
		// A null throwable logs an empty message with no stack trace.
		logException(exception != null ? exception.getMessage() : "", exception); //$NON-NLS-1$
	}
}
