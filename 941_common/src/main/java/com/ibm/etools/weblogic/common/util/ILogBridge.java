/*
 * Lets callers check that a log backend works and which int levels pass before logging.
 */
package com.ibm.etools.weblogic.common.util;

/**
 * Abstraction for logging.
 */
public interface ILogBridge {
	public boolean isValid();
	public void log(int level, String message);
	public void log(int level, String message, Throwable t);
	public boolean isLoggable(int level);
}
