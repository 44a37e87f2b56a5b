package com.ibm.etools.wdt.server.core.utils;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.wdt.server.core.Activator;

/**
 * Debug tracing of the server tools, on while the plug-in runs in debug mode (the activator sets
 * ENABLED), and error logging to the plug-in's log.
 */
public class Trace {
	public static final byte CONFIG = 0;
	public static final byte INFO = 1;
	public static final byte WARNING = 2;
	public static final byte SEVERE = 3;
	public static final byte FINER = 4;
	public static final byte FINEST = 5;
	public static final byte PUBLISHING = 6;

	private static final String[] LEVELS = { "CONFIG ", "INFO   ", "WARNING", "SEVERE ", "FINER  ", "FINEST ", "PUBLISH" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	public static boolean ENABLED = false;

	private Trace() {
	}

	public static void trace(byte level, String s) {
		trace(level, s, null);
	}

	public static void trace(byte level, String s, Throwable t) {
		if (!ENABLED || s == null)
			return;
		System.out.println(Activator.PLUGIN_ID + " " + LEVELS[level] + " " + s); //$NON-NLS-1$ //$NON-NLS-2$
		if (t != null)
			t.printStackTrace(System.out);
	}

	/** Logs an error to the plug-in's log (to standard error when the plug-in is not running). */
	public static void logError(String message, Throwable t) {
		Activator plugin = Activator.getInstance();
		if (plugin == null) {
			System.err.println(message);
			if (t != null)
				t.printStackTrace();
			return;
		}
		ILog log = plugin.getLog();
		log.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, message, t));
		trace(SEVERE, message, t);
	}
}
