package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.runtime.Platform;

/**
 * Writes trace messages of the navigator to the trace log
 */

public class Trace {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Resolved once when the class loads, by plugin id.
	 */
	private static NavigatorPlugin plugin = (NavigatorPlugin) NavigatorPlugin.getInstance(); //$NON-NLS-1$ - navigator plugin id

	/**
	 * These levels are public, non-final ints, so any caller can reassign them and change what
	 * every later trace call passes to the logger.
	 */
	public static int NONE = 0;
	public static int CONFIG = 1;
	public static int INFO = 2;
	public static int WARNING = 3;
	public static int SEVERE = 4;
	public static int FINE = 5;
	public static int FINER = 6;
	public static int FINEST = 7;


	protected static AbstractMessageLogger getLogger() {
		return UtilityPlugin.getInstance().getMsgLogger();
	}

	/**
	 * Not instantiable; all methods are static
	 */
	private Trace()
	{
	}

	/**
	 * This method writes a message to the trace log.
	 *
	 * @param level One of the trace levels of this class, e.g. Trace.FINER.
	 * @param message The message that must be written to the user trace.
	 */
	public static void trace(int level, String message)
	{
		trace(level, message, null);
	}

	/**
	 * This method writes a message to the trace log.
	 *
	 * @param level One of the trace levels of this class, e.g. Trace.FINER.
	 * @param message not null> The message that must be written to the user trace.
	 * @param throwable The error information. If it's not null it is written too.
	 */
	public static void trace(int level, String message, Throwable throwable)
	{
		// Every trace from this class is tagged with the navigator plugin id as its item.
		trace("com.ibm.etools.mft.navigator", level, message, throwable); //$NON-NLS-1$
	}


	/**
	 * This method writes a message to the trace log.
	 *
	 * @param item not null> The item making the call.
	 * @param level One of the trace levels of this class, e.g. Trace.FINER.
	 * @param message not null> The message that must be written to the user trace.
	 * @param throwable The error information. If it's not null it is written too.
	 */
	public static void trace(String item, int level, String message,  Throwable throwable)
	{
		// A null item or message drops the whole call silently, including any throwable, so
		// nothing is written and no exception is raised.
		if (item == null || message == null) {
			return;
		}
		// Write to logs
		getLogger().write(level, item);
		// The item and message go out as two separate writes at the same level, item first, so a
		// reader of the log sees the source line just before its text.
		getLogger().write(level, message);
		if (throwable != null) {
			getLogger().write(level, throwable);
		}
	}
	/**
	 * This method writes a message to the trace log at level FINER.
	 *
	 * @param message The message that must be written to the user trace.
	 * @param throwable The error information. If it's not null it is written too.
	 */
	public static void trace(String message, Throwable throwable)
	{
		// Defaults to FINER; the other overloads take an explicit level.
		trace(FINER, message, throwable);
	}
}
