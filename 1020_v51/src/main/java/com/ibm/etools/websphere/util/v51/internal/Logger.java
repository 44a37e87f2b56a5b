/*
 * Prints leveled debug messages to standard output, but only while the plugin reports debugging.
 * Each line is prefixed with its numeric category and the current date. The first time the filter
 * runs, the threshold level is read from the plugin's debug options and then kept. Every println
 * variant ends up in print(), which applies that threshold. Because of this, the combined variants
 * may filter their parts separately.
 */
package com.ibm.etools.websphere.util.v51.internal;

import com.ibm.etools.websphere.util.v51.WebSphereUtilPluginV51;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

public class Logger {

    private static final String LINE_SEPARATOR = System
            .getProperty("line.separator");

    private static final String DEBUG_OPTION_PREFIX = "com.ibm.etools.websphere.util.v51/debug/";

    public static final int ERROR = 0;
    public static final int WARNING = 1;
    public static final int INFO = 2;
    public static final int DETAILS = 3;

    private static boolean isLog = true;

    /**
     * Null until the first check while debugging is on. After that it holds the resolved threshold
     * for the life of the class.
     */
    private static transient Integer debugLevel = null;

    /**
     * Depends on the plugin instance having been constructed; a null instance would throw here.
     */
    protected static boolean isDebugging() {
        return WebSphereUtilPluginV51.getInstance().isDebugging();
    }

    protected static boolean isShowDebug(int debugCategory) {

        if (!isDebugging())
            return false;

        // Options are tried from the most detailed to the least, and the first one set to "true"
        // wins. With both "info" and "error" set, the level becomes INFO.
        if (debugLevel == null) {
            if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX
                    + "details"))) {
                debugLevel = new Integer(DETAILS);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX
                    + "info"))) {
                debugLevel = new Integer(INFO);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX
                    + "warning"))) {
                debugLevel = new Integer(WARNING);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX
                    + "error"))) {
                debugLevel = new Integer(ERROR);
            } else {
                // default is WARNING
                debugLevel = new Integer(WARNING);
            }
        }

        // A message is shown when its category is at or below the threshold. At the default
        // WARNING (1), ERROR (0) and WARNING (1) appear and INFO (2) is dropped.
        if (debugLevel.intValue() >= debugCategory) {
            return true;
        }

        return false;
    }

    public static boolean isLog() {
        return isLog;
    }

    /**
     * Writes "category date message" with no line break of its own. The println forms add the line
     * separator.
     */
    public static void print(int debugCategory, String msg) {

        if (!isShowDebug(debugCategory))
            return;
        StringBuffer sb = new StringBuffer("");

        sb.append(debugCategory).append(" ").append(new Date()).append(" ")
                .append(msg);
        System.out.print(sb.toString());
    }

    /**
     * The class name and the message are printed by two separate calls. Each call checks the
     * filter and adds its own prefix, giving "0 <date> pkg.Cls: 0 <date> msg".
     */
    public static void println(int debugCategory, Class classNameClass,
            String msg) {

        if (classNameClass != null)
            print(debugCategory, classNameClass.getName() + ": ");

        println(debugCategory, msg);

    }

    /**
     * Builds one string, "pkg.Cls.method: msg", and filters it once. If methodName is null, the
     * class name runs straight into the message with no separator.
     */
    public static void println(int debugCategory, Class classNameClass,
            String methodName, String msg) {

        StringBuffer sb = new StringBuffer();

        if (classNameClass != null)
            sb.append(classNameClass.getName());

        if (methodName != null)
            sb.append(".").append(methodName).append(": ");

        if (msg != null)
            sb.append(msg);

        println(debugCategory, sb.toString());

    }

    /**
     * Filtering happens up front, so a suppressed category prints neither the message nor the
     * exception. The exception line has no line break, and printStackTrace() writes the trace to
     * standard error.
     */
    public static void println(int debugCategory, Class classNameClass,
            String methodName, String msg, Throwable exception) {
        if (!isShowDebug(debugCategory))
            return;

        StringBuffer sb = new StringBuffer();

        if (classNameClass != null)
            sb.append(classNameClass.getName());

        if (methodName != null)
            sb.append(".").append(methodName).append(": ");

        if (msg != null)
            sb.append(msg);

        println(debugCategory, sb.toString());

        if (exception != null) {
            System.out.print(debugCategory + " " + exception);
            exception.printStackTrace();
        }
    }

    /**
     * Same as the Class form, except the name comes from the object's runtime class.
     */
    public static void println(int debugCategory, Object classNameObject,
            String msg) {

        if (classNameObject != null)
            print(debugCategory, classNameObject.getClass().getName() + ": ");

        println(debugCategory, msg);

    }

    public static void println(int debugCategory, Object classNameObject,
            String methodName, String msg) {

        StringBuffer sb = new StringBuffer();

        if (classNameObject != null)
            sb.append(classNameObject.getClass().getName());

        if (methodName != null)
            sb.append(".").append(methodName).append(": ");

        if (msg != null)
            sb.append(msg);

        println(debugCategory, sb.toString());

    }

    /**
     * Object form of the exception printer. It uses the runtime class name and the same early
     * filter.
     */
    public static void println(int debugCategory, Object classNameObject,
            String methodName, String msg, Throwable exception) {
        if (!isShowDebug(debugCategory))
            return;

        StringBuffer sb = new StringBuffer();

        if (classNameObject != null)
            sb.append(classNameObject.getClass().getName());

        if (methodName != null)
            sb.append(".").append(methodName).append(": ");

        if (msg != null)
            sb.append(msg);

        println(debugCategory, sb.toString());

        if (exception != null) {
            System.out.print(debugCategory + " " + exception);
            exception.printStackTrace();
        }
    }

    /**
     * Adds the platform line separator to the message so that print() ends the line.
     */
    public static void println(int debugCategory, String msg) {
        print(debugCategory, msg + LINE_SEPARATOR);
    }

}
