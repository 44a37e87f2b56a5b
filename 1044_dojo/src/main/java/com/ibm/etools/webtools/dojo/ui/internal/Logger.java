package com.ibm.etools.webtools.dojo.ui.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;

/** Writes the Dojo UI plug-in's messages to its log (standard error when the platform is not running). */
public class Logger {

	/** Logs a message with an IStatus severity (IStatus.WARNING, IStatus.ERROR ...). */
	public static void log(int severity, String message) {
		write(new Status(severity, DojoUiPlugin.PLUGIN_ID, message));
	}

	public static void logException(String message, Throwable exception) {
		write(new Status(IStatus.ERROR, DojoUiPlugin.PLUGIN_ID, message, exception));
	}

	public static void logException(Throwable exception) {
		logException(exception.getMessage() == null ? exception.toString() : exception.getMessage(), exception);
	}

	private static void write(IStatus status) {
		if (Platform.isRunning()) {
			ILog log = Platform.getLog(Logger.class);
			log.log(status);
		} else {
			System.err.println(status);
		}
	}
}
