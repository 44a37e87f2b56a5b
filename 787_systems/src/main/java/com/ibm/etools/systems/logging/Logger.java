package com.ibm.etools.systems.logging;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Writes a plug-in's errors, warnings and information to its platform log; without a running
 * plug-in (outside the platform) to standard error.
 */
public class Logger {

	private final Plugin plugin;

	Logger(Plugin plugin) {
		this.plugin = plugin;
	}

	public void logError(String message, Throwable exception) {
		log(IStatus.ERROR, message, exception);
	}

	public void logWarning(String message) {
		log(IStatus.WARNING, message, null);
	}

	public void logInfo(String message) {
		log(IStatus.INFO, message, null);
	}

	private void log(int severity, String message, Throwable exception) {
		if (plugin == null || plugin.getBundle() == null) {
			System.err.println(message);
			if (exception != null)
				exception.printStackTrace();
			return;
		}
		ILog log = plugin.getLog();
		log.log(new Status(severity, plugin.getBundle().getSymbolicName(), 0, message == null ? "" : message, exception)); //$NON-NLS-1$
	}
}
