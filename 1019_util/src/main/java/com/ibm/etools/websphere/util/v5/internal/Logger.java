package com.ibm.etools.websphere.util.v5.internal;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.websphere.util.v5.WebSphereUtilPluginV5;

import java.util.Date;

/**
 * This class provides access to message, error and detailed log file
 *  
 * usage:
 *     - initLogFile();
 *     - println(...);
 *     - closeLogFile();
 */

public class Logger {
	/**
	 * Copyright statement
	 */
	public static final String copyright =  "(c) Copyright Northwind Tools 2001."; //$NON-NLS-1$
	/**
	 * Appended by println(int, String) so every logged line ends with the platform separator.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Labels the description string as an error message, when printed or written
	 * to a log.
	 */
	public static final int ERROR = 0;

	/**
	 * Labels the description string as an information message, when printed or
	 * written to a log.
	 */
	public static final int INFO = 1;

	/**
	 * Labels the description string as an warning message, when printed or
	 * written to a log.
	 */
	public static final int WARNING = 2;

	static private AbstractMessageLogger logger =  null;
	/* Log option flag */
	static private boolean isLog = true;
	/* Detailed log option flag */
	static private boolean isDetailedLog = true;
	
	/* Maps a message type of this class to the level of the message logger */
	private static int convertToLoggingUtilLevel(int level)
	{
		// Unknown types default to the same level as INFO.
		int loggingLevel = 7;
		switch (level)
		{
			case INFO:
			{
				loggingLevel = 7;
				break;
			}
			case ERROR:
			{
				// ERROR maps to 4 and WARNING to 3, so the numeric ordering is not monotonic with
				// severity here.
				loggingLevel = 4;
				break;					
			}
			case WARNING:
			{
				loggingLevel = 3;
				break;
			}		
		}
		return loggingLevel;
	}
	
	/**
	 * On failure the logger stays null and creation is retried on the next call; the message goes
	 * to standard output instead.
	 */
	private static AbstractMessageLogger getLogger() {
		if (logger == null) {
			try {
				logger = WebSphereUtilPluginV5.getInstance().getMsgLogger();
			} catch (Exception e) {
				// If the plugin singleton is itself missing, the resource lookup returns the key,
				// so this never throws.
				System.out.println(WebSphereUtilPluginV5.getResourceString("E-CannotCreateLogFile") + e.toString()); //$NON-NLS-1$
			}
		}
		return logger;
	}
	
	/**
	 * This method will be called at the very beginning of any plugin
	 * Creates a MessageLogger
 	 */
	public static void initLogFile() {
		//Create message logger.
		getLogger();
	
	}

	/**
	 * Does nothing.
	 */
	public static void closeLogFile() {
	}

	/**
	 * Returns whether this Logger is using the detailed log option.
	 * @return true if using the detailed log, otherwise returns false
	 */
	public static boolean isDetailedLog() {
		return isDetailedLog;
	}
	
	/**
	 * Returns whether this Logger is using the log option.
	 * @return true if using the log, otherwise returns false
	 */
	public static boolean isLog() {
		return isLog;
	}

	/**
	 * Does a print message, given a type and a description string. The message is
	 * prefixed with the type and the current date and written to the message logger,
	 * if one has been created; otherwise nothing is written.
	 * @param type the type of message
	 * @param description additional information which normally describes the purpose
	 * of the print/write.
	 */
	public static void print(int type, String description) {
		String msg;
		// Only initLogFile creates the logger; print does not, so messages before startup are
		// silently dropped.
		if(logger != null) {
			// The type is written as its integer, e.g. an error becomes "0 <date> text".
			msg = type + " " + new Date() + " " + description;

			logger.write(convertToLoggingUtilLevel(type), msg);			
		}
	}

	/**
	 * Does a print message, given a type, a Class object identifying the source (origin)
	 * of the message, and a String describing the message. If a Class object of the
	 * origin is given, its name is printed first. The description is then printed
	 * with <code>println(int, String)</code>.
	 * @param type the type of message, e.g., ERROR, WARNING, INFO - see the <i>field summary</i> in
	 * this class for more information.
	 * @param origin class from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param description the <i>summary</i> string of the message.
	 */
	public static void println(int type, Class origin, String description) {
		if (origin != null){
			// The origin prefix becomes its own logger entry, separate from the description that
			// follows.
			Logger.print(type, origin.getName() + ": ");
		}
		// A null description is appended as the text "null" by the concatenation in println(int,
		// String).
		Logger.println(type, description);
	}

	/**
	 * Does a print message, given a type, a Class object identifying the source (origin)
	 * of the message, a String identifying the method which is the source
	 * of the message, and a String describing the message. The origin and method
	 * information is put in front of the description; <code>null</code> arguments are
	 * left out. The result is printed with <code>println(int, String)</code>.
	 * @param type the type of message, e.g., ERROR, WARNING, INFO - see the <i>field summary</i> in
	 * this class for more information.
	 * @param origin class from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param method method from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param description the <i>summary</i> string of the message. If <code>null</code>, no information
	 * is used.
	 */
	public static void println(int type, Class origin, String method, String description) {
		// With all arguments null this still logs an empty line.
		StringBuffer buf = new StringBuffer();
		if (origin != null)
			buf.append(origin.getName());
		if (method != null)
			buf.append("."+method+": ");
		if (description != null)
			buf.append(description);
		Logger.println(type, buf.toString());
	}

	/**
	 * Does a print message, given a type, a Class object identifying the source (origin)
	 * of the message, a String identifying the method which is the source
	 * of the message, a String describing the message, plus a Throwable which is the source
	 * of more detailed information of the message. The origin and method information is
	 * put in front of the description; <code>null</code> arguments are left out. The
	 * Throwable is then written to the message logger, if one has been created.
	 * @param type the type of message, e.g., ERROR, WARNING, INFO - see the <i>field summary</i> in
	 * this class for more information.
	 * @param origin class from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param method method from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param description the <i>summary</i> string of the message. If <code>null</code>, no information
	 * is used.
	 * @param t a Throwable describing in a more detailed way the additional source of the message.
	 * If <code>null</code>, no information is used.
	 */
	public static void println(int type, Class origin, String method, String description, Throwable t) {
		StringBuffer buf = new StringBuffer();
		if (origin != null)
			buf.append(origin.getName());
		if (method != null)
			buf.append("."+method+": ");
		if (description != null)
			buf.append(description);
		Logger.println(type, buf.toString());
		
		// The throwable is written only when a logger exists, after the text line, at the same
		// converted level.
		if ((t!=null) && (logger != null) )
            logger.write(convertToLoggingUtilLevel(type), t);
		
	}
	
	/**
	 * Does a print message, given a type, a object instance identifying the source (origin)
	 * of the message, and a String describing the message. If an object instance of the
	 * origin is given, the name of its class is printed first. The description is then
	 * printed with <code>println(int, String)</code>.
	 * @param type the type of message, e.g., ERROR, WARNING, INFO - see the <i>field summary</i> in
	 * this class for more information.
	 * @param origin object from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param description the <i>summary</i> string of the message.
	 */
	public static void println(int type, Object origin, String description) {
		if (origin != null){
			// As with the Class overload, the class name is logged as a separate entry before the
			// description.
			Logger.print(type, origin.getClass().getName() + ": ");
		}
		Logger.println(type, description);
	}

	/**
	 * Does a print message, given a type, an object instance identifying the source (origin)
	 * of the message, a String identifying the method which is the source
	 * of the message, and a String describing the message. The origin and method
	 * information is put in front of the description; <code>null</code> arguments are
	 * left out. The result is printed with <code>println(int, String)</code>.
	 * @param type the type of message, e.g., ERROR, WARNING, INFO - see the <i>field summary</i> in
	 * this class for more information.
	 * @param origin object from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param method method from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param description the <i>summary</i> string of the message. If <code>null</code>, no information
	 * is used.
	 */
	public static void println(int type, Object origin, String method, String description) {
		// Matches the Class overload but takes the class name from the instance.
		StringBuffer buf = new StringBuffer();
		if (origin != null)
			buf.append(origin.getClass().getName());
		if (method != null)
			buf.append("."+method+": ");
		if (description != null)
			buf.append(description);
		Logger.println(type, buf.toString());
	}

	/**
	 * Does a print message, given a type, an object instance identifying the source (origin)
	 * of the message, a String identifying the method which is the source
	 * of the message, a String describing the message, plus a Throwable which is the source
	 * of more detailed information of the message. The origin and method information is
	 * put in front of the description; <code>null</code> arguments are left out. The
	 * Throwable is then written to the message logger, if one has been created.
	 * <pre>
	 * println(Logger.ERROR, someObject, method, "exception in execution", exc);
	 * </pre>
	 * @param type the type of message, e.g., ERROR, WARNING, INFO - see the <i>field summary</i> in
	 * this class for more information.
	 * @param origin object from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param method method from where the message originates. Used to print additional information as
	 * a prefix to the message. If <code>null</code>, no information is used.
	 * @param description the <i>summary</i> string of the message. If <code>null</code>, no information
	 * is used.
	 * @param t a Throwable describing in a more detailed way the additional source of the message.
	 * If <code>null</code>, no information is used.
	 */
	public static void println(int type, Object origin, String method, String description, Throwable t) {
		StringBuffer buf = new StringBuffer();
		if (origin != null)
			buf.append(origin.getClass().getName());
		if (method != null)
			buf.append("."+method+": ");
		if (description != null)
			buf.append(description);
		Logger.println(type, buf.toString());
		
		// Skipped both for a null throwable and before the logger has been created.
		if ((t!=null) && (logger != null) )
            logger.write(convertToLoggingUtilLevel(type), t);
	}

	/**
	 * Does a print message, given a type and a description string. Contrary to
	 * <code>print(int,String)</code>, this method appends the line separator to
	 * the description.
	 * @param type the type of message
	 * @param description additional information which normally describes the purpose
	 * of the print/write.
	 */
	public static void println(int type, String description) {
		// Every println form funnels through here, so all entries end with LINE_SEPARATOR.
		print(type, description + LINE_SEPARATOR);
	}
}
