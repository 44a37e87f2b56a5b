package com.ibm.etools.websphere.tools.util;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

import java.util.Date;

/**
 * Static logging facade; every method is static and no instance state exists, so callers use the
 * class directly.
 */
public class Logger {
	
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/** The string to separate the lines. */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	/** The level for an error. */
	public static final int ERROR = 0;
	/** The level for an information message. */
	public static final int INFO = 1;
	/** The level for a warning. */
	public static final int WARNING = 2;
	/** The logger. */
	private static MsgLogger logger = null;	
	// Used to switch logging on and off
	private static boolean isLog = true; 
	private static boolean isDetailedLog = true;

	/**
	 * Closes the log file.
	 */
	public static void closeLogFile() {
	}

	/**
	 * Maps a level of this class to the level of the logging utility.
	 */
	private static int convertToLoggingUtilLevel(int webTraceLevel) {
		// Any level other than ERROR, INFO or WARNING falls through the switch and keeps this
		// default, the same value INFO maps to.
		int loggingLevel = 7;
		switch (webTraceLevel) {
			case ERROR:
				loggingLevel = 4;
				break;
			case INFO:
				loggingLevel = 7;
				break;
			case WARNING:
				loggingLevel = 3;
				break;
		}
		return loggingLevel;
	}

	/**
	 * Returns the logger.
	 * @return the logger.
	 */
	private static MsgLogger getLogger() {
		// Creation is lazy and not synchronized; if the plugin lookup throws, logger stays null
		// and the next call tries again.
		if (logger == null) {
			try {
				logger = WebSpherePlugin.getInstance().getMsgLogger();
			} catch (Exception e) {
				// Failure is only reported on standard output, because the logger itself is what
				// could not be obtained.
				System.out.println(WebSpherePlugin.getResourceStr("E-CannotCreateLogFile") + e.toString());
			}
		}
		return logger;
	}

	/**
	 * Initializes the log file.
	 */
	public static void initLogFile() {
		// Only callers of this or getLogger create the logger; print never does, so messages
		// written before initialization are dropped.
		getLogger();
	}
	/**
	 * Is detailed logging
	 */
	public static boolean isDetailedLog() {
		return isDetailedLog;
	}
	/**
	 * if log is switched on
	 */
	public static boolean isLog() {
		return isLog;
	}
	/**
	 * Prints a message.
	 * @param level the level of the information to print.
	 * @param message the message to print.
	 */
	public static void print(int level, String message) {
		// Writes nothing until initLogFile has run, and never throws when logging is unavailable.
		if (logger != null) {
			// The raw numeric level prefixes the line, e.g. "0 <date> text" for ERROR, while the
			// converted level goes to the logging utility.
			String messageToLog = level + " " + (new Date()) + " " + message;
			((AbstractMessageLogger)logger).write(convertToLoggingUtilLevel(level), messageToLog);
		}
	}

	/**
	 * Prints the information with the specified level, class and method.
	 * @param level the level of the information to print.
	 * @param clazz the class that triggered the information.
	 * @param method the method that triggered the information.
	 */
	public static void println(int level, Class clazz, String method) {
			
		if (clazz != null) {
			// The class name goes out as a separate write from the method, so the two parts form
			// two log records, each with its own level and date prefix.
			print(level, clazz.getName() + ": ");
		}
		println(level, method);
	}

	/**
	 * Prints the information with the specified level, class, method and message.
	 * @param level the level of the information to print.
	 * @param clazz the class that triggered the information.
	 * @param method the method that triggered the information.
	 * @param message the message to display.
	 */
	public static void println(int level, Class clazz, String method, String message) {
		StringBuffer sbBuf = new StringBuffer();
		if (clazz != null) {
			sbBuf.append(clazz.getName());
		}
		if (method != null) {
			sbBuf.append(".").append(method).append(": ");
		}
		if (message != null) {
			sbBuf.append(message);
		}
		
		println(level, sbBuf.toString());
	}

	/**
	 * Prints the information triggered by an exception with the specified level, class, method, message and the exception.
	 * @param level the level of the information to print.
	 * @param clazz the class that triggered the exception.
	 * @param method the method that triggered the exception.
	 * @param message the message to display.
	 * @param e the exception to print.
	 */
	public static void println(int level, Class clazz, String method, String message, Throwable e) {
		
		StringBuffer sbBuf = new StringBuffer();
		if (clazz != null) {
			sbBuf.append(clazz.getName());
		}
		if (method != null) {
			sbBuf.append(".").append(method).append(": ");
		}
		if (message != null) {
			sbBuf.append(message);
		}
		println(level, sbBuf.toString());
		// The throwable is written as its own record after the text line, and only when a logger
		// exists.
		if (e != null) {
			if (logger != null) {
				((AbstractMessageLogger)logger).write(convertToLoggingUtilLevel(level), e);
			}
		}
	}

	/**
	 * Prints the information with the specified level, object and method.
	 * @param level the level of the information to print.
	 * @param object the object that triggered the information.
	 * @param method the method that triggered the information.
	 */
	public static void println(int level, Object object, String method) {
		if (object != null) {
			print(level, object.getClass().getName() + ": ");
		}
		println(level, method);
	}

	/**
	 * Prints the information with the specified level, object, method and message.
	 * @param level the level of the information to print.
	 * @param object the object that triggered the information.
	 * @param method the method that triggered the information.
	 * @param message the message to display.
	 */
	public static void println(int level, Object object, String method, String message) {
		StringBuffer sbBuf = new StringBuffer();
		if (object != null) {
			sbBuf.append(object.getClass().getName());
		}
		if (method != null) {
			sbBuf.append(".").append(method).append(": ");
		}
		if (message != null) {
			sbBuf.append(message);
		}
		println(level, sbBuf.toString());
	}

	/**
	 * Prints the information triggered by an exception with the specified level, object, method, message and the exception.
	 * @param level the level of the information to print.
	 * @param object the object that triggered the exception.
	 * @param method the method that triggered the exception.
	 * @param message the message to display
	 * @param e the exception to print.
	 */
	public static void println(int level, Object object, String method, String message, Throwable e) {
		StringBuffer sbBuf = new StringBuffer();
		if (object != null) {
			sbBuf.append(object.getClass().getName());
		}
		if (method != null) {
			sbBuf.append(".").append(method).append(": ");
		}
		if (message != null) {
			sbBuf.append(message);
		}
		println(level, sbBuf.toString());
		if (e != null) {
			if (logger != null) {
				((AbstractMessageLogger)logger).write(convertToLoggingUtilLevel(level), e);
			}
		}
	}

	/**
	 * Prints a message with the specified level.
	 * @param level the level of the message.
	 * @param message the message to print.
	 */
	public static void println(int level, String message) {
		// Every println overload ends here, appending the platform line separator before the
		// single print call.
		print(level, message + LINE_SEPARATOR);
	}

}
