package com.ibm.etools.webtools.dojo.core.internal;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/** Writes the Dojo core's messages to the platform log (standard error when the platform is not running). */
public class Logger {

	/** Logs a message with an IStatus severity (IStatus.WARNING, IStatus.ERROR ...). */
	public static void log(int severity, String message) {
		write(new Status(severity, DojoSettings.DOJO_CORE_ID, message));
	}

	public static void logException(Throwable exception) {
		write(new Status(IStatus.ERROR, DojoSettings.DOJO_CORE_ID,
				exception.getMessage() == null ? exception.toString() : exception.getMessage(), exception));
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
