/*
 * Sends timestamped messages at three levels to one MsgLogger obtained from the plugin instance.
 * initLogFile must run first, because print drops every message until getLogger has fetched the
 * logger, and every println overload ends up in print. The overloads build a "class.method:
 * comment" prefix from a Class or an object. The Throwable forms also write the exception as a
 * separate entry at the same level.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.util.Date;

/**
 * Writes log messages through the plugin's MsgLogger.
 */
public class Logger {

	/**
	 * The one-argument println appends this, so each entry ends with the platform line ending.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public static final int ERROR= 0;
	public static final int INFO= 1;
	public static final int WARNING= 2;


 	/**
 	 * Stays null until getLogger succeeds; print and the Throwable branches check it and write
 	 * nothing while it is null.
 	 */
 	private static MsgLogger logger = null;
	private static boolean isLog = true;
	private static boolean isDetailedLog = true;
	
	public static void initLogFile() {
		getLogger();
	}
	
	public static void closeLogFile() {
	}
	
	// Maps the internal levels to the MsgLogger levels
	private static int convertToLoggingUtilLevel(int internalLevel) {
		// WARNING (2) maps to 6, ERROR (0) maps to 7, and INFO or any unknown level, say 5, maps
		// to 1.
		int result = 1;
		switch(internalLevel) {
			case WARNING:
			  result = 6;
			  break;
			case ERROR:
			  result = 7;
				break;
			case INFO:
				default:
				// Default to INFO
		    result = 1;
		}
		return result;
	}
	
	private static MsgLogger getLogger() {
		if (logger == null) {
			// If the plugin instance is not yet created or the lookup throws, the error goes to
			// standard output and the field stays null, so a later call retries.
			try {
				logger = ServerAttachV5Plugin.getInstance().getMsgLogger();
			} 
			catch (Exception ex) {
				System.out.println(WPSDebugPlugin.getResourceStr("E-CannotCreateLogFile")+ex.toString());
			}
		}
		return logger;
	}
	
	public static boolean isDetailedLog() {
		return isDetailedLog;
	}

	public static boolean isLog() {
		return isLog;
	}

	public static void print(int level, String aMessage) {
		// The stamp carries the internal level, not the mapped one: print(WARNING, "x") writes "2
		// <date> x" at MsgLogger level 6.
		if (logger!=null) {
			// Always add the date stamp.
			String message = level+" " + new Date() + " "+ aMessage;
			logger.write(convertToLoggingUtilLevel(level),message);
		}
	}

	public static void println(int level, Class c, String methodName) {
		// The class name and the method name go out as two separate writes, each with its own date
		// stamp.
		if (c != null)
			print(level,c.getName() + ": " );
		println(level,methodName);
	}
	public static void println(int level, Class c, String methodName, String comment) {
		StringBuffer message= new StringBuffer();
		if (c != null)
			message.append(c.getName());
		if (methodName != null)
			message.append(".").append(methodName).append(": ");
		if (comment !=null)
			message.append(comment);
		println(level, message.toString());
	}
	public static void println(int level, Class c, String methodName, String comment, Throwable ex) {
		StringBuffer message= new StringBuffer();
		if (c != null)
			message.append(c.getName());
		if (methodName != null)
			message.append(".").append(methodName).append(": ");
		if (comment !=null)
			message.append(comment);
		println(level, message.toString());
		if (ex != null) {
			if (logger!=null) {
				logger.write(convertToLoggingUtilLevel(level), ex);
			}
		}
	}
	public static void println(int level, Object c, String methodName) {
		if (c != null)
			print(level,c.getClass().getName() + ": " );
		println(level,methodName);
	}
	public static void println(int level, Object c, String methodName, String comment) {
		StringBuffer message= new StringBuffer();
		if (c != null)
			message.append(c.getClass().getName());
		if (methodName != null)
			message.append(".").append(methodName).append(": ");
		if (comment !=null)
			message.append(comment);
		println(level, message.toString());
	}
	public static void println(int level, Object c, String methodName, String comment, Throwable ex) {
		StringBuffer message= new StringBuffer();
		if (c != null)
			message.append(c.getClass().getName());
		if (methodName != null)
			message.append(".").append(methodName).append(": ");
		if (comment !=null)
			message.append(comment);
		println(level, message.toString());
		if (ex != null) {
			if (logger!=null) {
				logger.write(convertToLoggingUtilLevel(level), ex);
			}
		}
	}
	public static void println(int level, String message) {
		print(level, message+LINE_SEPARATOR);
	}	 
}
