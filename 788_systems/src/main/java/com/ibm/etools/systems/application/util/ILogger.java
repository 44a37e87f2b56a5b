package com.ibm.etools.systems.application.util;

/**
 * Interface describing the APIs for logging.
 * Used by modules to log their messages.
 * 
 */

public interface ILogger {
	public void logInfo(String message);

	public void logWarning(String message);

	/**
	 * Implementations are called with a null exception by the two-argument overload, so they must
	 * accept null.
	 */
	public void logError(String message);

	public void logError(String message, Throwable exception);

}
