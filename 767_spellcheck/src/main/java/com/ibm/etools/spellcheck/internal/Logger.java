package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.spellcheck.SpellCheckPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Logger that wraps the plug-in message logger.
 */
public class Logger {

	private static Plugin fPlugin;
	private static MsgLogger fLog;

	private static final String PLUGIN_ID = "com.ibm.etools.spellcheck";
	private static final boolean displayToConsole = false;

	/**
	 * Protected so the class is used through its static methods.
	 */
	protected Logger() {
	}

	protected static MsgLogger getLog() {
		// Looked up lazily on first use. The cast fails if the plug-in is not a SpellCheckPlugin,
		// and log(IStatus) swallows that failure.
		if (fLog == null)
			fLog = ((SpellCheckPlugin) getPlugin()).getMsgLogger();
		return fLog;
	}
	
	protected static Plugin getPlugin() {
		if (fPlugin == null)
			fPlugin = SpellCheckPlugin.getDefault();
		return fPlugin;
	}

	/**
	 * Log message.
	 */
	public static void log(String message) {
		// Every overload logs with severity OK, even when a throwable is attached.
		log(new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, message, null));
	}

	/**
	 * Log message and throwable.
	 */
	public static void log(String message, Throwable throwable) {
		log(new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, message, throwable));
	}

	/**
	 * Log throwable.
	 */
	public static void log(Throwable throwable) {
		log(new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, "", throwable));
	}

	/**
	 * Log status.
	 */
	public static void log(IStatus status) {
		try {
			getLog().write(status);
		} catch (Exception e) {
			// Lots of reasons we could get an exception here.
			// We never, ever care, so we just catch.
		}
	}
}
