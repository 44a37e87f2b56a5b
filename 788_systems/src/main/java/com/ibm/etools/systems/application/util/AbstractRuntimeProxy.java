/*
 * Gives runtime proxies optional logging: each log method forwards its message to the logger set
 * through setLogger, and does nothing while no logger is set.
 */
package com.ibm.etools.systems.application.util;

/**
 * Class to be inherited by every runtime proxy.
 * It handles the logging.
 * 
 */
public class AbstractRuntimeProxy {

	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	private ILogger logger;

	public void setLogger(ILogger logger) {
		this.logger = logger;
	}

	public ILogger getLogger() {
		return this.logger;
	}

	public void logInfo(String message) {
		if(logger != null)
			logger.logInfo(message);
	}

	public void logWarning(String message) {
		if(logger != null)
			logger.logWarning(message);
	}

	public void logError(String message) {
		// Goes to the logger's two-argument logError with a null Throwable, not to its
		// one-argument logError.
		if(logger != null)
			logger.logError(message, (Throwable)null);
	}

	public void logError(String message, Throwable exception) {
		if(logger != null)
			logger.logError(message, exception);
	}
}
