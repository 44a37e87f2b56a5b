package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.util.Date;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Logs messages of this plug-in to the platform log.
 *
 */

public class Logger {
	private final static String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

	/**
	 * Options are looked up as "<plugin id>/debug/<level>", for example ".../debug/warning".
	 */
	private final static String DEBUG_OPTION_PREFIX = WPSDebugPluginV51.PLUGIN_ID + "/debug/"; //$NON-NLS-1$

	public final static int INFO    = Status.INFO;    // 1, the values assigned by Platform
	public final static int WARNING = Status.WARNING; // 2, the values assigned by Platform
	public final static int ERROR   = Status.ERROR;   // 4, the values assigned by Platform

	private static ILog logger = null;

	private static boolean isLog = true;

	/**
	 * Lazily set on the first isShowDebug call while debugging is on, then cached, so later
	 * changes to the debug options are not picked up.
	 */
	private static transient Integer debugLevel = null;

	/**
	 * Returns whether debugging is turned on for the plug-in.
	 */
	protected static boolean isDebugging() {
		return WPSDebugPluginV51.getInstance().isDebugging();
	}
	
	/**
	 * Checks the current debug level for the plug-in, and returns whether the
	 * caller should be filtered out.
	 *
	 * @param severity int
	 * @return boolean False if it should be filtered, otherwise true.
	 */
	protected static boolean isShowDebug(final int severity)
	{
		// A larger debugLevel lets more through: with WARNING (2), INFO (1) and WARNING pass but
		// ERROR (4) is filtered.
		if (!isDebugging()) {
			// If they haven't turned debugging on, reject everything.
			return false;
		}
		else if (debugLevel == null) {
			// Read the options from Platform for the first call.
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "details"))) { //$NON-NLS-1$ //$NON-NLS-2$
				// "details" and "info" both map to INFO.
				debugLevel = new Integer(INFO);
			}
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info"))) { //$NON-NLS-1$ //$NON-NLS-2$
				debugLevel = new Integer(INFO);
			}
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning"))) { //$NON-NLS-1$ //$NON-NLS-2$
				debugLevel = new Integer(WARNING);
			}
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error"))) { //$NON-NLS-1$ //$NON-NLS-2$
				debugLevel = new Integer(ERROR);
			}
			// Otherwise set it to the default level of this plug-in.
			else {
				// With no option set, the level defaults to WARNING.
				debugLevel = new Integer(WARNING);
			}
		}
		if (debugLevel.intValue() >=severity) {
			return true;
		}
		else {
			return false;
		}
	}

	public static void initLogFile() {
		getLogger();
	}

	/**
	 * Return the logger
	 *
	 */
	private static ILog getLogger() {
		if (logger == null) {
			try {
				// Stays null if the plug-in instance is not available yet; print() then silently
				// drops messages.
				logger = WPSDebugPluginV51.getInstance().getLog();
			} catch (Exception e) {
				System.out.println(WPSDebugPlugin.getResourceStr("E-CannotCreateLogFile") + e.toString()); //$NON-NLS-1$
			}
		}
		return logger;
	}

	public static boolean isLog() {
		return isLog;
	}

	/**
	 * Write to the log file.
	 */
	public static void print(int severity, String s) {
		// Drops messages until initLogFile has set logger. The prefixed buffer built here is not
		// what gets logged; only s goes into the Status.
		if (logger != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(severity);
			sb.append(" "); //$NON-NLS-1$
			sb.append(new Date());
			sb.append(" "); //$NON-NLS-1$
			sb.append(s);

			logger.log( new Status(severity, WPSDebugPluginV51.PLUGIN_ID, 0, s, null) );
		}
	}	

	/**
	 * Writes with a line break.
	 */
	public static void println(int severity, Class c, String s) {
		if (c != null) {
			// Logs the class name as a separate entry, so the name and the message become two log
			// records.
			print(severity, c.getName() + ": "); //$NON-NLS-1$
		}
		println(severity, s);
	}
	
	/**
	 * Used by Class clients.
	 */
	public static void println(int severity, Class curClass, String methodName, String msgStr) {
			// Unlike the overloads taking a Throwable, this one is not filtered by isShowDebug.
			StringBuffer printStrBuf = new StringBuffer();
			if (curClass != null) printStrBuf.append(curClass.getName());
			if (methodName != null) printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
			if (msgStr != null) printStrBuf.append(msgStr);
				
			println(severity, printStrBuf.toString());
	}		

	/**
	 * Used by Class clients with Throwable.
	 */
	public static void println(int severity, Class curClass, String methodName, String msgStr, Throwable t) {
		// Filtered by the debug level; the throwable is printed to stdout and stderr, not to the
		// platform log.
		if (!isShowDebug(severity)) return;
		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null) printStrBuf.append(curClass.getName());
		if (methodName != null) printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		if (msgStr != null) printStrBuf.append(msgStr);
				
		println(severity, printStrBuf.toString());
		if (t != null) {
		    System.out.print(severity + " " + t); //$NON-NLS-1$
		    t.printStackTrace();
		}
	}		
	
	/**
	 * Writes with a line break.
	 */
	public static void println(int severity, Object o, String s) {
		if (o != null) {
			print(severity, o.getClass().getName() + ": "); //$NON-NLS-1$
		}
		println(severity, s);
	}
	
	/**
	 * Used by Object clients.
	 */
	public static void println(int severity, Object obj, String methodName, String msgStr) {
			StringBuffer printStrBuf = new StringBuffer();
			if (obj != null) printStrBuf.append(obj.getClass().getName());
			if (methodName != null) printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
			if (msgStr != null) printStrBuf.append(msgStr);
					
			println(severity, printStrBuf.toString());
	}		

	/**
	 * Used by Object clients with Throwable.
	 */
	public static void println(int severity, Object obj, String methodName, String msgStr, Throwable t) {
		if (!isShowDebug(severity)) return;
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null) printStrBuf.append(obj.getClass().getName());
		if (methodName != null) printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		if (msgStr != null) printStrBuf.append(msgStr);
				
		println(severity, printStrBuf.toString());
		if (t != null) {
		    System.out.print(severity + " " + t); //$NON-NLS-1$
		    t.printStackTrace();
		}
	}		
	
	/**
	 * Writes with a line break.
	 */
	public static void println(int severity, String s) {
		print(severity, s + LINE_SEPARATOR);
	}
	
	
	
}
