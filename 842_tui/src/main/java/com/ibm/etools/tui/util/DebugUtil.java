package com.ibm.etools.tui.util;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Static helpers that write to a plugin's log only when that plugin is in debug mode.
 */
public class DebugUtil {

	// Whether logged exceptions are also printed to the console.
	public static boolean showExceptionsInConsole = true; 
	
	 /**
   * If debugging is enabled, writes the message to the plugin's log. 
   * 
   * @param plugin whose log gets <code>message</code>
   * @param message is the text to be logged
   */
  public static void writeLog(Plugin plugin, String message) {
		writeLog(plugin, message, null);
	}

  /**
   * If debugging is enabled, writes the message and <code>exception</code> to the plugin's log. 
   * 
   * @param plugin whose log gets <code>message</code>
   * @param message is the text to be logged
   * @param exception the exception to be logged, or <code>null</code>
   */
	public static void writeLog(Plugin plugin, String message, Exception exception) {
		// Nothing is logged or printed unless debugging is on, so an exception passed here is
		// silently dropped in normal runs.
		if (!plugin.isDebugging())
			return;

		Status status;
		if (exception == null) {
			// Without an exception the entry has INFO as its code; with one, the code is ERROR.
			// The severity argument is OK in both cases.
			status = new Status(IStatus.OK, plugin.getBundle().getSymbolicName(), IStatus.INFO, message, null);
		} else {
			// because of an exception
			status = new Status(IStatus.OK, plugin.getBundle().getSymbolicName(), IStatus.ERROR, message, exception);
		}

		// The console print happens before the log write and does not depend on a log being
		// available.
		if (exception != null && showExceptionsInConsole) {
			exception.printStackTrace();
		}
		
		ILog log = plugin.getLog();
		// A null log is skipped so that callers never get an exception while they are logging.
		if (log != null) {
			log.log(status);
		}
	}
}
