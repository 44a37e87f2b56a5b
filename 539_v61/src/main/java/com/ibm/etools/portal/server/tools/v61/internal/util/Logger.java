/*
 * Writes severity-filtered debug text to standard output, only while the plugin (or a standalone
 * test) is in debug mode. Every output path is gated by isShowDebug, which compares the given
 * severity with a threshold read once from the platform debug options and then cached. The println
 * overloads build a "ClassName.method: message" line and pass it to println(int, String), which
 * adds the line separator and calls print, where the date and severity are prefixed.
 */
package com.ibm.etools.portal.server.tools.v61.internal.util;

import com.ibm.etools.portal.server.tools.v61.WpsToolsV61Plugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

public class Logger {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private static final String DEBUG_OPTION_PREFIX = "com.ibm.etools.portal.server.tools.v61/debug/";

	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int INFO = 2;
	public static final int DETAILS = 3;
    public static final int SSM = 4;
    public static final int LAUNCHES = 5;

	private static boolean isLog = true;

	/**
	 * Stays null until the first isShowDebug call in debug mode; after that it is never re-read,
	 * so debug options changed later have no effect.
	 */
	private static transient Integer debugLevel = null;

	private static boolean isStandaloneTest = false;

	protected static boolean isDebugging() {
		if (isStandaloneTest || WpsToolsV61Plugin.getDefault() != null && WpsToolsV61Plugin.getDefault().isDebugging()) {
			return true;
		}
		return false;
	}

	/**
	 * Shows a message when the cached threshold is at least the severity, e.g. threshold WARNING
	 * (1) shows ERROR (0) and WARNING (1) but not INFO (2).
	 */
	public static boolean isShowDebug(int severity) {
		if (!isDebugging()) {
			return false;
		}

		if (debugLevel == null) {

			// Options are tried from most to least verbose, so if both "details" and "error" are
			// true the threshold is DETAILS (3); "ssm" and "launches" count only when none of the
			// first four is set.
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "details"))) {
				debugLevel = new Integer(DETAILS);
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info"))) {
				debugLevel = new Integer(INFO);
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning"))) {
				debugLevel = new Integer(WARNING);
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error"))) {
				debugLevel = new Integer(ERROR);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "ssm"))) {
                debugLevel = new Integer(SSM);
            } else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "launches"))) {
                debugLevel = new Integer(LAUNCHES);
            } else {
				// With no option set the threshold defaults to WARNING, so errors and warnings
				// still show.
				debugLevel = new Integer(WARNING);
			}
		}

		if (debugLevel.intValue() >= severity) {
			return true;
		}

		return false;
	}

	public static boolean isLog() {
		return isLog;
	}

	/**
	 * Writes no newline itself; println(int, String) supplies it, so the other overloads rely on
	 * that method to end the line.
	 */
	public static void print(int severity, String s) {
		if (!isShowDebug(severity)) {
			return;
		}
		String printStr = severity + " " + new Date() + " " + s;
		System.out.print(printStr);
	}

	/**
	 * The class prefix and the message are written by two separate print calls, each with its own
	 * severity check and its own date prefix on the same line.
	 */
	public static void println(int severity, Class c, String s) {
		if (c != null) {
			print(severity, c.getName() + ": ");
		}
		println(severity, s);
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

	public static void println(int severity, Class curClass, String methodName, String msgStr, Throwable t) {
		// Checked up front so the message string is not built when the severity is filtered out.
		if (!isShowDebug(severity)) {
			return;
		}

		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null)
			printStrBuf.append(curClass.getName());
		if (methodName != null)
			printStrBuf.append(".").append(methodName).append(": ");
		if (msgStr != null)
			printStrBuf.append(msgStr);

		println(severity, printStrBuf.toString());

		if (t != null) {
			// The throwable's summary goes to standard output, while printStackTrace writes the
			// trace to standard error.
			System.out.print(severity + " " + t);
			t.printStackTrace();
		}
	}

	public static void println(int severity, Object o, String s) {
		if (o != null) {
			print(severity, o.getClass().getName() + ": ");
		}
		println(severity, s);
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
		if (!isShowDebug(severity)) {
			return;
		}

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

	public static void println(int severity, String s) {
		print(severity, s + LINE_SEPARATOR);
	}

}
