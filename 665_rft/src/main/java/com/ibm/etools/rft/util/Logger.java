package com.ibm.etools.rft.util;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.rft.RemoteFileTransferPlugin;

import java.util.Date;

/**
 * This class takes the role of replacement for System.out - provides the stream for logging.
 */ 
public class Logger
{	
	/** Copyright notice */
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/**
	 * Appended by println(int, String) so that each line ends with the platform's own line ending.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$
	
    public static final int ERROR = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	
	/**
	 * Fetched lazily from the plug-in. While it is null, every print call silently drops its
	 * message.
	 */
	private static MsgLogger logger = null;
	private static boolean isLog = true;
	private static boolean isDetailedLog = true;
	
	// Closing is left to the plug-in that owns the logger
	public static void closeLogFile() {
	}
	
	// Maps ERROR, INFO and WARNING to the logging utility's levels
	private static int convertToLoggingUtilLevel(int level){
		// Unknown levels fall through to the same value as INFO.
		int loggingLevel = 7;
		switch (level){
			case ERROR:				
				loggingLevel = 4;
				break;
			case INFO:
				loggingLevel = 7;
				break;
			case WARNING:
				loggingLevel = 3;
				break;				
			default:
				break;
		}
		return loggingLevel;
	}
		
	private static MsgLogger getLogger() {
		// If fetching fails, logger stays null and the next call tries again, so the error message
		// may print more than once.
		if (logger == null) {
			try {
				logger = RemoteFileTransferPlugin.getInstance().getMsgLogger();				
			} catch (Exception e) {
				// Falls back to standard output because the log itself is not available.
				System.out.println(RemoteFileTransferPlugin.getResourceStr("E-CannotCreateLogFile") + e.toString());	 //$NON-NLS-1$
			}
		}
		return logger;
	}
	
	public static void initLogFile() {
		getLogger();
	}
	
	/**
	 * Return true if set to do detailed logging.
	 */
	public static boolean isDetailedLog() {
		return isDetailedLog;
	}
	
	/**
	 * Return true if set to do logging.
	 */
	public static boolean isLog() {
		return isLog;
	}

	/*
	 * Print the level, className, methodName and log string, then the throwable if given.
     * @param level the level of the message for tracing
     */
	public static void print(int level, Object obj, String methodName, String logString, Throwable e) {
		StringBuffer sb = new StringBuffer();
		if (obj != null)		
			sb.append(obj.getClass().getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": "); //$NON-NLS-2$ //$NON-NLS-1$
		if (logString != null)
			sb.append(logString);
		
		print(level, sb.toString());
		// The throwable is written as a separate entry after the message, and only once a logger
		// exists.
		if (e!= null && logger != null){
			((AbstractMessageLogger) logger).write(convertToLoggingUtilLevel(level), e);
		}		
	}
	
	/**
	 * Print the level and log string to the log file.
	 * @param level the level of the message, INFO, ERROR, etc
	 * @param logString the string to log
     */
	public static void print(int level, String logString) {
		if (logger != null) {
			// Entry format is the numeric level, the current date, then the text, for example "0
			// <date> message". Note that ERROR is 0 and WARNING is 2.
			final String string = level + " " + new Date() + " " + logString; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$		
			((AbstractMessageLogger) logger).write(convertToLoggingUtilLevel(level), string);
		}
	}

	/**
	 * Log a message. Print the level and className before the string.
     * @param level the level of the message for tracing
     * @param clazz the class where the message was generated or null.
     * @param string the message to log or null
     */
	public static void println(int level, Class clazz, String string) {
		// The class name goes out as its own log write, separate from the message that follows.
		if (clazz != null)
			print(level, clazz.getName() + ": "); //$NON-NLS-1$
		// A null string is logged as the text "null", because it is concatenated with the line
		// separator.
		println(level, string);
	}

	public static void println(int level, Class clazz, String methodName, String logString) {
		StringBuffer sb = new StringBuffer();
		if (clazz != null)		
			sb.append(clazz.getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": "); //$NON-NLS-2$ //$NON-NLS-1$
		if (logString != null)
			sb.append(logString);
		
		// When all parts are null, an empty line is still logged.
		println(level, sb.toString());
	}
	
	public static void println(int level, Class clazz, String methodName, String logString, Throwable e) {
		StringBuffer sb = new StringBuffer();
		if (clazz != null)		
			sb.append(clazz.getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": "); //$NON-NLS-2$ //$NON-NLS-1$
		if (logString != null)
			sb.append(logString);
		
		println(level, sb.toString());
		if ( e != null && logger != null){
			((AbstractMessageLogger) logger).write(convertToLoggingUtilLevel(level), e);
		}			
				
	}
		/**
	 * Log a message. Print the level and className before the string.
     * @param level the level of the message for tracing
     * @param obj the object where the message was generated or null.
     * @param string the message to log or null
     */
	public static void println(int level, Object obj, String string) {
		// The object's runtime class name is logged as its own entry before the message.
		if (obj != null)
			print(level, obj.getClass().getName() + ": "); //$NON-NLS-1$
		println(level, string);
	}

	/*
	 * Print the level, className, methodName and log string followed by new line.
     * @param level the level of the message for tracing
     */
	public static void println(int level, Object obj, String methodName, String logString) {
		StringBuffer sb = new StringBuffer();
		if (obj != null)		
			sb.append(obj.getClass().getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": "); //$NON-NLS-2$ //$NON-NLS-1$
		if (logString != null)
			sb.append(logString);
		
		// The message is built from the runtime class, not the declaring class, so subclasses log
		// their own name.
		println(level, sb.toString());
	}
	
	public static void println(int level, Object obj, String methodName, String logString, Throwable e) {
		StringBuffer sb = new StringBuffer();
		if (obj != null)		
			sb.append(obj.getClass().getName());
		if (methodName != null)
			sb.append(".").append(methodName).append(": "); //$NON-NLS-2$ //$NON-NLS-1$
		if (logString != null)
			sb.append(logString);
		
		println(level, sb.toString());
		if ( e != null && logger != null){
			((AbstractMessageLogger) logger).write(convertToLoggingUtilLevel(level), e);
		}		
	}
	
	/**
	 * Print the level and log string followed by new line.
	 * @param level the level of the message, INFO, ERROR, etc
	 * @param logString the string to log
     */
	public static void println(int level, String logString) {
		// Every println eventually reaches this method; print alone adds no line ending.
		print(level, logString + LINE_SEPARATOR);
	}

}
