/*
 * Writes debug messages to standard output, filtered by a severity threshold read from the
 * plug-in's Eclipse debug options. The println overloads build a message, optionally prefixed with
 * a class and method name, and end in println(int, String), which adds the line separator and
 * calls print. print checks isShowDebug and writes the text after a header of the severity number
 * and the current date. The threshold is cached in a static field on first use, so options changed
 * later are not seen.
 */
package com.ibm.etools.portal.server.tools.common.internal.util;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

public class Logger {
	
	private static final String LINE_SEPARATOR = System.getProperty("line.separator"); 
	private static final String DEBUG_OPTION_PREFIX = WPSDebugPlugin.PLUGIN_ID + "/debug/"; 
	
	/**
	 * A message is shown when its severity is at or below the cached level, so ERROR passes at any
	 * level and SSM only when the level is SSM.
	 */
	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int INFO = 2;
	public static final int DETAILS = 3;
	public static final int SSM = 4;
	
	private static boolean isLog = true;
	/**
	 * Null until the first isShowDebug call that gets past isDebugging fills it in; nothing here
	 * clears it afterwards.
	 */
	private static transient Integer debugLevel = null;
	private static boolean isStandaloneTest = false; 
	
	/**
	 * True when the standalone flag is set, or when the plug-in instance exists and reports that
	 * debugging is on.
	 */
	protected static boolean isDebugging() {
		if (!isStandaloneTest && (WPSDebugPlugin.getInstance() == null || !WPSDebugPlugin.getInstance().isDebugging()))
			return false;
		return true;
	}
	
	/**
	 * Options are tried in the order details, info, warning, error, ssm, and the first one set to
	 * true wins; with none set the level is WARNING. Example: only info true gives level 2, so
	 * WARNING (1) prints and DETAILS (3) does not.
	 */
	public static boolean isShowDebug(int severity) {
		if (!isDebugging())
			return false;

		if (debugLevel == null) {
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "details")))
				debugLevel = new Integer(DETAILS);
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info")))
				debugLevel = new Integer(INFO);
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning")))
				debugLevel = new Integer(WARNING);
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error")))
				debugLevel = new Integer(ERROR);
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "ssm")))
				debugLevel = new Integer(SSM);
			else
				debugLevel = new Integer(WARNING);
		}

		if (debugLevel.intValue() >= severity)
			return true;

		return false;
	}

	public static boolean isLog() {
		return isLog;
	}

	public static void print(int severity, String msgStr) {
		if (!isShowDebug(severity))
			return;
		String printStr = new StringBuffer().append(severity).append(" ").append(new Date()).append(" ").append(msgStr).toString();
		System.out.print(printStr); 
	}

	/**
	 * The class name and the message go through two separate print calls, so the output line
	 * carries the severity and date header twice.
	 */
	public static void println(int severity, Class curClass, String msgStr) {
		if (curClass != null)
			print(severity, curClass.getName() + ": "); 
		println(severity, msgStr);
	}

	public static void println(int severity, Class curClass, String methodName, String msgStr) {
		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null)
			printStrBuf.append(curClass.getName());
		if (methodName != null)
			printStrBuf.append(".").append(methodName).append(": ");  
		if (msgStr != null)
			printStrBuf.append(msgStr);
		println(severity, printStrBuf.toString()); 
	}

	/**
	 * The level is checked first so that a suppressed message also suppresses the throwable; the
	 * throwable's text goes to standard output while printStackTrace writes to standard error.
	 */
	public static void println(int severity, Class curClass, String methodName, String msgStr, Throwable t) {
		if (!isShowDebug(severity))
			return;
		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null)
			printStrBuf.append(curClass.getName());
		if (methodName != null)
			printStrBuf.append(".").append(methodName).append(": ");  
		if (msgStr != null)
			printStrBuf.append(msgStr);
		println(severity, printStrBuf.toString()); 
		if (t != null) {
			System.out.print(severity + " " + t);
			t.printStackTrace();
		}
	}

	/**
	 * Uses the runtime class of obj; an argument whose static type is Class picks the Class
	 * overload instead.
	 */
	public static void println(int severity, Object obj, String msgStr) {
		if (obj != null)
			print(severity, obj.getClass().getName() + ": "); 
		println(severity, msgStr);
	}

	public static void println(int severity, Object obj, String methodName, String msgStr) {
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null)
			printStrBuf.append(obj.getClass().getName());
		if (methodName != null)
			printStrBuf.append(".").append(methodName).append(": ");  
		if (msgStr != null)
			printStrBuf.append(msgStr);
		println(severity, printStrBuf.toString()); 
	}

	public static void println(int severity, Object obj, String methodName, String msgStr, Throwable t) {
		if (!isShowDebug(severity))
			return;
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null)
			printStrBuf.append(obj.getClass().getName());
		if (methodName != null)
			printStrBuf.append(".").append(methodName).append(": ");  
		if (msgStr != null)
			printStrBuf.append(msgStr);
		println(severity, printStrBuf.toString()); 
		if (t != null) {
			System.out.print(severity + " " + t);
			t.printStackTrace();
		}
	}

	public static void println(int severity, String msgStr) {
		print(severity, msgStr + LINE_SEPARATOR); 
	}
}
