package com.ibm.etools.mft.navigator.internal;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;

/**
 * Static-only entry point that forwards navigator trace output to the shared message logger.
 */
public class Trace {
	public static final String copyright =
			"Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	// severity levels for clients
	public static int NONE = 8;
	/**
	 * Severity numbers rise with importance from FINEST at 1 to SEVERE at 7, with NONE at 8 above
	 * them all.
	 */
	public static int CONFIG = 4;
	public static int INFO = 5;
	public static int WARNING = 6;
	public static int SEVERE = 7;
	public static int FINE = 3;
	public static int FINER = 2;
	public static int FINEST = 1;

	/**
	 * Constructs a Trace. Prevent instance creation by making the constructor
	 * private.
	 */
	private Trace() {
	}

	protected static AbstractMessageLogger getLogger() {
		return UtilityPlugin.getInstance().getMsgLogger();
	}

	/**
	 * Writes a trace message
	 */
	public static void trace(int severity, String str) {
		trace(severity, str, null);
	}

	/**
	 * Writes a trace message
	 */
	public static void trace(int severity, String str, Throwable t) {
		// Messages logged without a plugin name are tagged with the navigator plugin id.
		trace("com.ibm.etools.mft.navigator", severity, str, t); //$NON-NLS-1$
	}

	/**
	 * Writes a trace message
	 */
	public static void trace(String plugin, int severity, String str, Throwable t) {
		// Do nothing if name or string are null
		if (plugin == null || str == null)
			return;

		// The plugin name and the text are written as two separate entries at the same severity.
		getLogger().write(severity, plugin);
		getLogger().write(severity, str);

		// If throwable available, log it as well
		if (t != null)
			getLogger().write(severity, t);
	}

	/**
	 * Writes a trace message
	 */
	public static void trace(String str, Throwable t) { 
		// Traces that give no severity are logged at FINER.
		trace(Trace.FINER, str, t);
	}

}
