package com.ibm.etools.team.sclm.bwb.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.Platform;

/**
 * Trace output of the SCLM plug-ins. A message of a level (1 errors, 2 warnings, 3 flow, 4 and
 * above detail) is written to standard output when the platform runs in debug mode with the
 * option "<plug-in id>/trace/level" at that level or above.
 */
public class TraceHelper {

	private TraceHelper() {
	}

	/** The trace level asked for through the debug options of a plug-in; 0 (no trace) by default. */
	public static int getLevel(String pluginId) {
		if (!Platform.isRunning() || !Platform.inDebugMode()) {
			return 0;
		}
		String value = Platform.getDebugOption(pluginId + "/trace/level"); //$NON-NLS-1$
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isTracing(String pluginId, int level) {
		return level > 0 && level <= getLevel(pluginId);
	}

	/** Writes the message of the plug-in (or trace category) at the flow level (3). */
	public static void trace(String pluginId, String message) {
		trace(pluginId, null, 3, message);
	}

	/** Writes the message, with the time and the class of the source, when tracing at its level. */
	public static void trace(String pluginId, Object source, int level, String message) {
		if (isTracing(pluginId, level)) {
			String sourceName = source == null ? "" : source.getClass().getName(); //$NON-NLS-1$
			System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [" + pluginId + "] " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ sourceName + ": " + message); //$NON-NLS-1$
		}
	}
}
