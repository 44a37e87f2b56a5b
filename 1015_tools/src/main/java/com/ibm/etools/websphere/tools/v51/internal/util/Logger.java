package com.ibm.etools.websphere.tools.v51.internal.util;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

import java.io.PrintStream;

/**
 * Logging of the WebSphere 5.1 server tools: level 1 errors, 2 warnings, higher levels information;
 * into the platform log of the tools' bundle, or standard error outside a running platform.
 * The trace (println/print of a level and a message; 0 for errors and higher for more detail) is
 * written, errors to the error stream, when its level is at most the trace level, the system
 * property com.ibm.etools.websphere.tools.v51.trace (0 when unset). One copy: 1018_internal had the
 * trace members in a copy of its own.
 */
public class Logger {
	private static final String PREFIX = "[WAS v5.1 tools] ";

	private Logger() {
	}

	public static void println(int level, Object source, String method, String text) {
		println(level, source, method, text, null);
	}

	public static void println(int level, Object source, String method, String text, Throwable t) {
		String where = (source == null ? "" : source.getClass().getName()) + "." + method + ": ";
		int severity = level <= 1 ? IStatus.ERROR : level == 2 ? IStatus.WARNING : IStatus.INFO;
		try {
			Bundle bundle = Platform.getBundle("com.ibm.etools.websphere.tools");
			ILog log = Platform.getLog(bundle);
			log.log(new Status(severity, "com.ibm.etools.websphere.tools.v51", 0, where + text, t));
		} catch (Throwable e) {
			System.err.println(where + text + (t == null ? "" : " " + t));
		}
	}

	public static int getTraceLevel() {
		return Integer.getInteger("com.ibm.etools.websphere.tools.v51.trace", 0).intValue();
	}

	public static boolean isLogging(int level) {
		return level <= getTraceLevel();
	}

	/** Writes the message on a line of its own. */
	public static void println(int level, String msg) {
		if (isLogging(level))
			stream(level).println(PREFIX + level + ": " + msg);
	}

	/** Writes the message without ending the line. */
	public static void print(int level, String msg) {
		if (isLogging(level))
			stream(level).print(PREFIX + level + ": " + msg);
	}

	private static PrintStream stream(int level) {
		return level == 0 ? System.err : System.out;
	}
}
