package com.ibm.etools.portal.server.tools.v61.was7.internal.util;

import com.ibm.etools.portal.server.tools.v61.was7.WpsToolsV61Plugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

/**
 * Debug logger that writes messages to standard output, filtered by the
 * configured debug level.
 * 
 */
public class Logger {

    /**
     * Line separator
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

    /**
     * Prefix of all of the debug options
     */
    private static final String DEBUG_OPTION_PREFIX = "com.ibm.etools.portal.server.tools.v61.was7/debug/";

    /**
     * Error level
     */
    public static final int ERROR = 0;

    /**
     * Warning level
     */
    public static final int WARNING = ERROR + 1;

    /**
     * Info level
     */
    public static final int INFO = WARNING + 1;

    /**
     * Details level
     */
    public static final int DETAILS = INFO + 1;

    /**
     * SSM level
     */
    public static final int SSM = DETAILS + 1;
    
    /**
     * LAUNCHES level
     */
    public static final int LAUNCHES = SSM + 1;    


    /*
     * Whether messages should be logged.
     */
    private static boolean isLog = true;

    /*
     * Current debug level, read lazily from the debug options
     */
    private static transient Integer debugLevel = null;

    /*
     * Is standalone test
     */
    private static boolean isStandaloneTest = false;


    /**
     * Check whether it is in debug mode
     * 
     * @return Is debug
     */
    protected static boolean isDebugging() {
        // Standalone test mode counts as debugging even when the plugin has no default instance,
        // so output works outside a running platform.
        if (isStandaloneTest
                || WpsToolsV61Plugin.getDefault() != null
                && WpsToolsV61Plugin.getDefault().isDebugging()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Take severity and debug level into consideration
     * 
     * @param severity
     *            severity level of proposed msg
     * @return boolean whether the msg of that severity level should be shown
     */
    public static boolean isShowDebug(int severity) {
        if (!isDebugging()) {
            return false;
        }
        // The level is resolved once and cached for the rest of the session; later changes to the
        // debug options are not picked up.
        if (debugLevel == null) {
            // The options are checked in a fixed order and the first one set to "true" wins, so
            // enabling both "details" and "ssm" yields DETAILS, not SSM.
            if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "details"))) { //$NON-NLS-1$ //$NON-NLS-2$
                debugLevel = new Integer(Logger.DETAILS);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info"))) { //$NON-NLS-1$ //$NON-NLS-2$
                debugLevel = new Integer(Logger.INFO);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning"))) { //$NON-NLS-1$ //$NON-NLS-2$
                debugLevel = new Integer(Logger.WARNING);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error"))) { //$NON-NLS-1$ //$NON-NLS-2$
                debugLevel = new Integer(Logger.ERROR);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "ssm"))) { //$NON-NLS-1$ //$NON-NLS-2$
                debugLevel = new Integer(Logger.SSM);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "launches"))) { //$NON-NLS-1$ //$NON-NLS-2$
                debugLevel = new Integer(Logger.LAUNCHES);
            } else {
                // With no option set, the level falls back to WARNING, so ERROR and WARNING
                // messages still print while debugging.
                debugLevel = new Integer(Logger.WARNING);
            }
        }
        // A message is shown when its severity is at or below the current level. For example, at
        // level INFO (2), ERROR (0) and WARNING (1) pass, while DETAILS (3) does not.
        if (debugLevel.intValue() >= severity) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the isLog
     */
    public static boolean isLog() {
        return isLog;
    }

    /**
     * Defines default output mechanism. Prints to standard output.
     * 
     * @param severity
     *            severity of current msg
     * @param msg
     *            msg String to output
     */
    public static void print(int severity, String msg) {
        // Every line passes through here, so this check gates all output, including the class-name
        // prefixes written by the println overloads.
        if (!isShowDebug(severity)) {
            return;
        }
        // The output has the form "<severity> <date> <msg>". No line separator is added here, so
        // callers that want one go through println.
        String printStr = new StringBuffer().append(severity).append(" ").append(new Date()).append(" ").append(msg)
                .toString(); //$NON-NLS-1$ //$NON-NLS-2$
        System.out.print(printStr);
    }

    /**
     * If class passed is not null, format the output String with the class
     * information (package.class:
     * <p>
     * ) AND call print method to print out.
     * 
     * @param severity
     *            severity of current msg
     * @param c
     *            the class which print method is called in
     * @param msg
     *            msg String to output
     */
    public static void println(int severity, Class c, String msg) {
        if (c != null) {
            // The class name is printed as a separate call with its own severity and date prefix.
            // The message that follows therefore appears after a second prefix on the same line.
            print(severity, c.getName() + ": "); //$NON-NLS-1$
        }
        println(severity, msg);
    }

    /**
     * 
     * @param severity
     * @param curClass
     * @param methodName
     * @param msgStr
     */
    public static void println(int severity, Class curClass, String methodName, String msgStr) {
        // A null class, method name or message is skipped rather than printed as "null". If all
        // three are null, only the prefix and line separator are printed.
        StringBuffer printStrBuf = new StringBuffer();
        if (curClass != null) {
            printStrBuf.append(curClass.getName());
        }
        if (methodName != null) {
            printStrBuf.append(".").append(methodName).append(": ");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (msgStr != null) {
            printStrBuf.append(msgStr);
        }
        println(severity, printStrBuf.toString());
    }

    /**
     * 
     * @param severity
     * @param curClass
     * @param methodName
     * @param msgStr
     * @param t
     */
    public static void println(int severity, Class curClass, String methodName, String msgStr, Throwable t) {
        // The check happens before the buffer is built so the stack trace is also suppressed when
        // the severity is filtered out.
        if (!isShowDebug(severity)) {
            return;
        }
        StringBuffer printStrBuf = new StringBuffer();
        if (curClass != null) {
            printStrBuf.append(curClass.getName());
        }
        if (methodName != null) {
            printStrBuf.append(".").append(methodName).append(": ");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (msgStr != null) {
            printStrBuf.append(msgStr);
        }
        println(severity, printStrBuf.toString());
        if (t != null) {
            // The throwable summary has a severity prefix but no separator. printStackTrace writes
            // to standard error, so it may interleave with standard output in a different order.
            System.out.print(severity + " " + t); //$NON-NLS-1$
            t.printStackTrace();
        }
    }

    /**
     * If object passed is not null, format the output String with the object
     * information (package.class:
     * <p>
     * ) AND call print method to print out.
     * 
     * @param severity
     *            severity of current msg
     * @param o
     *            the object which print method is called in
     * @param msg
     *            msg String to output
     */
    public static void println(int severity, Object o, String msg) {
        if (o != null) {
            // This uses the runtime class of the object, so a subclass instance is reported under
            // its own name rather than the declaring class.
            print(severity, o.getClass().getName() + ": "); //$NON-NLS-1$
        }
        println(severity, msg);
    }

    /**
     * 
     * @param severity
     * @param obj
     * @param methodName
     * @param msgStr
     */
    public static void println(int severity, Object obj, String methodName, String msgStr) {
        StringBuffer printStrBuf = new StringBuffer();
        if (obj != null) {
            printStrBuf.append(obj.getClass().getName());
        }
        if (methodName != null) {
            printStrBuf.append(".").append(methodName).append(": ");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (msgStr != null) {
            printStrBuf.append(msgStr);
        }
        println(severity, printStrBuf.toString());
    }

    /**
     * 
     * @param severity
     * @param obj
     * @param methodName
     * @param msgStr
     * @param t
     */
    public static void println(int severity, Object obj, String methodName, String msgStr, Throwable t) {
        if (!isShowDebug(severity)) {
            return;
        }
        StringBuffer printStrBuf = new StringBuffer();
        if (obj != null) {
            printStrBuf.append(obj.getClass().getName());
        }
        if (methodName != null) {
            printStrBuf.append(".").append(methodName).append(": ");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (msgStr != null) {
            printStrBuf.append(msgStr);
        }
        println(severity, printStrBuf.toString());
        if (t != null) {
            System.out.print(severity + " " + t); //$NON-NLS-1$
            t.printStackTrace();
        }
    }

    /**
     * Format the output String add a new line separator AND call print method
     * to print out.
     * 
     * @param severity
     *            severity of current msg
     * @param msg
     *            msg String to output
     */
    public static void println(int severity, String msg) {
        // A null msg is concatenated as the text "null".
        print(severity, msg + LINE_SEPARATOR);
    }

}
