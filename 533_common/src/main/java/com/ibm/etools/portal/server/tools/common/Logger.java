/*
 * Static logging front end that formats messages and hands them to the plugin's message logger.
 * initLogFile must run first: it fetches the logger from WPSDebugPlugin and stores it in a shared
 * static field. Every print or println call drops its output while that field is null. The println
 * overloads build a "Class.method: message" text, append the platform line separator and pass it
 * to print. print then adds the level number and the current date before writing.
 */
package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.logging.util.MsgLogger;

import java.util.Date;

/**
 * Utility class for logging information
 * 
 */
public class Logger {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

    // Define public constants for passing in just one element to print statement

    // These levels are converted to the logging utility's levels by convertToLoggingUtilLevel.

    public static final int ERROR = 0;

    public static final int INFO = 1;

    public static final int WARNING = 2;

    private static MsgLogger logger = null;

    private static boolean isLog = true;

    private static boolean isDetailedLog = true;

    public static void initLogFile() {
        getLogger();
    }

    public static void closeLogFile() {
        // dummy method for backwards compatibility
    }

    /**
     * Maps the local levels to the logging utility's scale: INFO to 1, WARNING to 6, ERROR to 7;
     * any other value falls back to 1.
     */
    private static int convertToLoggingUtilLevel(int level) {
        int ret = 1;
        switch (level) {
        case INFO:
            ret = 1;
            break;
        case WARNING:
            ret = 6;
            break;
        case ERROR:
            ret = 7;
            break;
        }
        return ret;
    }

    /**
     * Asks the plugin for its logger rather than creating one. If that throws, the error goes to
     * standard output and the field stays null, so a later call tries again.
     */
    private static MsgLogger getLogger() {
        // create logger if necessary
        if (logger == null) {
            try {
                logger = WPSDebugPlugin.getInstance().getMsgLogger();
            } catch (Exception e) {
                System.out.println(WPSDebugPlugin.getResourceStr("E-CannotCreateLogFile") + e.toString()); //$NON-NLS-1$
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

    /**
     * The prefix uses the raw level number, not the converted one: print(WARNING, "x") writes "2
     * <date> x" at utility level 6.
     */
    public static void print(int level, String message) {
        if (logger != null) {
            StringBuffer messageBuffer = new StringBuffer();
            messageBuffer.append(level);
            messageBuffer.append(" ");
            messageBuffer.append(new Date());
            messageBuffer.append(" ");
            messageBuffer.append(message);
            logger.write(convertToLoggingUtilLevel(level), messageBuffer.toString());
        }
    }

    /**
     * The class name goes out in its own print call, so it is written as an entry separate from
     * the message, each with its own level and date prefix.
     */
    public static void println(int level, Class classObj, String message) {
        if (classObj != null) {
            print(level, classObj.getName() + ": "); //$NON-NLS-1$
        }
        println(level, message);
    }

    /**
     * Null parts are skipped, so a null class with method "run" gives ".run: " followed by the
     * message.
     */
    public static void println(int level, Class classObj, String methodName, String msg) {
        StringBuffer buf = new StringBuffer();

        if (classObj != null)
            buf.append(classObj.getName());
        if (methodName != null)
            buf.append("." + methodName + ": ");//$NON-NLS-2$//$NON-NLS-1$
        if (msg != null)
            buf.append(msg);

        println(level, buf.toString());
    }

    public static void println(int level, Class classObj, String methodName, String msg, Throwable thrownException) {
        StringBuffer buf = new StringBuffer();

        if (classObj != null)
            buf.append(classObj.getName());
        if (methodName != null)
            buf.append("." + methodName + ": ");//$NON-NLS-2$//$NON-NLS-1$
        if (msg != null)
            buf.append(msg);

        println(level, buf.toString());
        
		// The throwable is written as a separate entry at the same converted level, after the
		// text.
		if (thrownException != null && logger != null) {
			logger.write(convertToLoggingUtilLevel(level), thrownException);
		}

    }

    public static void println(int level, Object obj, String message) {
        if (obj != null) {
            print(level, obj.getClass().getName() + ": "); //$NON-NLS-1$
        }
        println(level, message);
    }

    public static void println(int level, Object obj, String methodName, String msg) {
        StringBuffer buf = new StringBuffer();

        if (obj != null)
            buf.append(obj.getClass().getName());
        if (methodName != null)
            buf.append("." + methodName + ": ");//$NON-NLS-2$//$NON-NLS-1$
        if (msg != null)
            buf.append(msg);

        println(level, buf.toString());
    }

    public static void println(int level, Object obj, String methodName, String msg, Throwable thrownException) {
        StringBuffer buf = new StringBuffer();

        if (obj != null)
            buf.append(obj.getClass().getName());
        if (methodName != null)
            buf.append("." + methodName + ": ");//$NON-NLS-2$//$NON-NLS-1$
        if (msg != null)
            buf.append(msg);

        println(level, buf.toString());

		if (thrownException != null && logger != null) {
			logger.write(convertToLoggingUtilLevel(level), thrownException);
		}
    }

    /**
     * Every println variant ends here, which is where the line separator is added.
     */
    public static void println(int level, String message) {
        print(level, message + LINE_SEPARATOR);
    }
}
