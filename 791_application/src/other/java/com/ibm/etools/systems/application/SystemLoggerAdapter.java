/*
 * Adapts an RSE Logger to the application's ILogger interface by forwarding every error, warning
 * and info message to the wrapped logger, so callers depend only on ILogger.
 */
package com.ibm.etools.systems.application;

import com.ibm.etools.systems.application.util.ILogger;

import org.eclipse.rse.logging.Logger;

public class SystemLoggerAdapter implements ILogger {
	public static final String copyright = "(c) Copyright Example Vendor 2006, 2008.";
	/**
	 * Wrapped logger, assigned only in the constructor; each method delegates to it.
	 */
	private Logger logger;

	public SystemLoggerAdapter(Logger logger) {
		this.logger = logger;
	}

	/**
	 * @see com.ibm.etools.systems.application.util.ILogger#logError(java.lang.String)
	 */
	public void logError(String message) {
		// Passes a null throwable so a message-only error uses the same two-argument call as
		// logError(String, Throwable).
		logger.logError(message, null);
	}

	/**
	 * @see com.ibm.etools.systems.application.util.ILogger#logError(java.lang.String, java.lang.Throwable)
	 */
	public void logError(String message, Throwable e) {
		logger.logError(message, e);
	}

	/**
	 * @see com.ibm.etools.systems.application.util.ILogger#logInfo(java.lang.String)
	 */
	public void logInfo(String message) {
		logger.logInfo(message);
	}

	/**
	 * @see com.ibm.etools.systems.application.util.ILogger#logWarning(java.lang.String)
	 */
	public void logWarning(String message) {
		logger.logWarning(message);
	}
}
