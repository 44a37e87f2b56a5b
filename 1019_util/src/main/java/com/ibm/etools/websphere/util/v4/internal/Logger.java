package com.ibm.etools.websphere.util.v4.internal;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.websphere.util.v4.WebSphereUtilPluginV4;

import java.util.Date;

/**
 * Static logging front end; every write is skipped while the underlying message logger is null.
 */
public class Logger {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	private static final String LINE_SEPARATOR =  //$NON-NLS-1$
		System.getProperty("line.separator");     //$NON-NLS-1$

	static public final int ERROR = 0;
	static public final int INFO =1;
	static public final int WARNING=2;
	
	private static AbstractMessageLogger logger = null;
	private static boolean isLog = true;
	private static boolean isDetailedLog = true;
	
	public static void closeLogFile() 
	{ 
	}

	/**
	 * <p>Converts the status value to a base logging utility logging level
	 * so the message will be recorded at the expected level.
	 *
	 * @param status The status.
	 * @return The logging utility level.
	 * @see com.ibm.etools.logging.util.AbstractLogger
	 */
	private static int convertToLoggingUtilLevel(int status)
	{
		// Unknown status values default to the same level as INFO.
		int result = 7;
		switch(status)
		{
			case ERROR:
				result = 4;
				break;
			case INFO:
				result = 7;
				break;
			case WARNING:
				result = 3;
				break;						
		}
		return result;
	}

	private static AbstractMessageLogger getLogger()
	{
		// Stays null if the plugin is not yet constructed or logger creation throws, so each later
		// call retries.
		if (logger == null)
		{
			try
			{
				logger = WebSphereUtilPluginV4.getInstance().getMsgLogger();
			}
			catch (Exception e)
			{
				// Falls back to standard output because no logger is available at this point.
				System.out.println(
					WebSphereUtilPluginV4.getResourceString("E-CannotCreateLogFile") + e.toString());
			}
		}
		return logger;
	}

	/**
	 * initialize the log file
	 */
	public static void initLogFile()
	{
		// Called for its side effect of caching the logger.
		getLogger();
	}

	public static boolean isDetailedLog() {
		return Logger.isDetailedLog;
	}
	
	public static boolean isLog() {
		return Logger.isLog;
	}

	/**
	 * Issues a log message with no line separator at the end
	 *
	 * @param message the message to log
	 */
	public static void print(int status, String message) 
	{
		// Checks the field, not getLogger(), so messages before initLogFile() are silently
		// discarded.
		if (logger != null)
		{
			StringBuffer buffer = 
				new StringBuffer();
			// The numeric status, not its name, is written first; e.g. an ERROR becomes "0 <date>
			// message".
			buffer.append(status).append(" "); //$NON-NLS-1$
			buffer.append(new Date()).append(" "); //$NON-NLS-1$
			buffer.append(message);

			logger.write(convertToLoggingUtilLevel(status), buffer.toString());
		}
	}

	/**
	 * Issues a log message with the class name in front of it followed by a
	 * new line
	 *
	 * @param clazz the class which generated the message to log
	 * @param method the message to log
	 */
	public static void println(
		int status,
		Class clazz,
		String method) {
		// Writes the class name as a separate record, then the method text as a second record with
		// a line separator.
		if (clazz != null) {
			print(
				status,
				clazz.getName() + ": "); //$NON-NLS-1$
		}
		println(status, method);
	}

	/**
	 * Issues a log message with the class name and method name in front of
	 * it followed by a new line
	 *
	 * @param clazz the class which generated the message to log
	 * @param method the method which generated the message to log
	 * @param message the message to log
	 */
	public static void println(
		int status,
		Class clazz,
		String method,
		String message) {
		StringBuffer temp = new StringBuffer();
		if (clazz != null) {
			temp.append(clazz.getName());
		}
		// A null method also drops the separator, so a class name with only a message runs
		// straight into the message text.
		if (method != null) {
			temp.append(".").append(method).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (message != null) {
			temp.append(message);
		}
		println(status, temp.toString());
	}

	/**
	 * Issues a log message with the class name and method name in front of
	 * it followed by a new line
	 *
	 * @param clazz the class which generated the message to log
	 * @param method the method which generated the message to log
	 * @param message the message to log
	 * @param t the throwable object's stack trace to log
	 */
	public static void println(
		int status,
		Class clazz,
		String method,
		String message ,
		Throwable t ) {
		StringBuffer temp = new StringBuffer();
		if (clazz != null) {
			temp.append(clazz.getName());
		}
		if (method != null) {
			temp.append(".").append(method).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (message != null) {
			temp.append(message);
		}
		println(status, temp.toString());
		// The stack trace is written as its own record after the text, and only when a logger
		// exists.
		if (t != null && logger != null)
		{
			logger.write(convertToLoggingUtilLevel(status), t);
		}
	}
	
	
	/**
	 * Issues a log message with the object's class name in front of it
	 * followed by a new line
	 *
	 * @param object the object which generated the message to log
	 * @param method the message to log
	 */
	public static void println(
		int status,
		Object object,
		String method) {
		// Same two-record layout as the Class form, using the object's runtime class name.
		if (object != null) {
			print(
				status,
				object.getClass().getName() + ": "); //$NON-NLS-1$
		}
		println(status,method);
	}

	/**
	 * Issues a log message with the class name and method name in front of
	 * it followed by a new line
	 *
	 * @param object the object which generated the message to log
	 * @param method the method which generated the message to log
	 * @param message the message to log
	 */
	public static void println(
		int status,
		Object object,
		String method,
		String message) {
		StringBuffer temp = new StringBuffer();
		if (object != null) {
			temp.append(object.getClass().getName());
		}
		if (method != null) {
			temp.append(".").append(method).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (message != null) {
			temp.append(message);
		}
		println(status, temp.toString());
	}

	/**
	 * Issues a log message with the class name and method name in front of
	 * it followed by a new line
	 *
	 * @param object the object which generated the message to log
	 * @param method the method which generated the message to log
	 * @param message the message to log
	 * @param t the throwable object's stack trace to log
	 */
	public static void println(
		int status,
		Object object,
		String method,
		String message ,
		Throwable t ) {
		StringBuffer temp = new StringBuffer();
		if (object != null) {
			temp.append(object.getClass().getName());
		}
		if (method != null) {
			temp.append(".").append(method).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (message != null) {
			temp.append(message);
		}
		println(status, temp.toString());
		if (t != null && logger != null)
		{
			logger.write(convertToLoggingUtilLevel(status), t);
		}
	}

	/**
	 * Issues a log message followed by a new line
	 *
	 * @param message the message to log
	 */
	public static void println(int status, String message) {
		// The platform line separator is appended, so each println record ends with one.
		print(status, message + LINE_SEPARATOR);
	}
}
