package com.ibm.etools.systems.application;

import com.ibm.etools.systems.application.util.ILogger;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Adapts a plug-in's platform log to ILogger, so that the model runtime logs without knowing the
 * platform. Without a log (outside the platform) the messages go to standard error.
 */
public class LoggerAdapter implements ILogger {

	private ILog log;

	public LoggerAdapter(ILog log) {
		this.log = log;
	}

	public void logInfo(String message) {
		log(IStatus.INFO, message, null);
	}

	public void logWarning(String message) {
		log(IStatus.WARNING, message, null);
	}

	public void logError(String message) {
		log(IStatus.ERROR, message, null);
	}

	public void logError(String message, Throwable exception) {
		log(IStatus.ERROR, message, exception);
	}

	private void log(int severity, String message, Throwable exception) {
		if (log == null) {
			System.err.println(message);
			if (exception != null)
				exception.printStackTrace();
			return;
		}
		log.log(new Status(severity, log.getBundle().getSymbolicName(), message, exception));
	}
}
