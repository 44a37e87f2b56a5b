package com.ibm.etools.mft.builder.internal;

import com.ibm.etools.mft.uri.URIPlugin;

import java.util.logging.Level;

/**
 * This class is a wrapper for traces.
 */

public class Trace {

	public static final String copyright = ""; //$NON-NLS-1$

	private Trace() {
		super();
	}

	public static boolean isTracing() {
		// Always true, so callers never skip building trace messages.
		return true;
	}

	public static void trace(String s) {
		trace(s, null);
	}

	public static void trace(String s, Throwable t) {
		// Traces at FINE level by default.
		trace(Level.FINE, s, t);
	}

	public static void trace(Level level, String s, Throwable t) {
		// TODO: Should we localize the trace message?
		URIPlugin.writeTrace(level.intValue(), s, t);
	}
	
	/**
	 * Traces the message tagged with the given plugin id; does nothing when
	 * either the plugin id or the message is null.
	 */
	public static void trace(String pluginId, Level level, String s, Throwable t) {
		// Null plugin id or null message drops the trace silently.
		if (pluginId == null || s == null) {
			return;
		}
		URIPlugin.writeTrace(level.intValue(), s + " (" + pluginId + ")", t); //$NON-NLS-1$//$NON-NLS-2$
	}
}
