package com.ibm.etools.weblogic.util;

public interface ILogBridge {
	/**
	 * @return true if this bridge is valid. false otherwise.
	 */
	public boolean isValid();
	/**
	 * write the message in the log.
	 * @param level the log level defined as IWeblogicLog.
	 * @param text the message to write in log.
	 */
	public void log(int level, String text);
	/**
	 * write the message in the log.
	 * @param level the log level defined as IWeblogicLog.
	 * @param text the message to write in log.
	 * @param exception an exception that has been thrown and need to be appended to the message.
	 */
	public void log(int level, String text, Throwable exception);
	/**
	 * check if the logging level passed correspond to a logging level this logger is
	 * configured for.
	 * @param level the log level defined as IWeblogicLog.
	 * @return true if this logger is configured to take this log level into account.
	 */
	public boolean isLoggable(int level);		
}
