package com.ibm.etools.iwd.core.internal.debug;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The base class of all IWD logging.
 * 
 *
 */
public abstract class BaseLogger {


	/* The get the plugin the logger is associated with */
	protected abstract Plugin getPlugin();
	
	/**
	 * Log the specified message to the plugin log
	 *
	 * @param msg
	 */
	public void logMessage(String msg) {
		// Plain messages are logged at ERROR severity.
		logException(IStatus.ERROR, msg, null);
	}
	
	/**
	 * Log the information about the exception to the plugin log
	 *
	 * @param t - the exception to log information about
	 */
	public void logException(Throwable t) {
		logException(IStatus.ERROR, null, t);
	}
	
	/**
	 * Log the information about the exception to the plugin log
	 *
	 * @param level - the severity of the exception
	 * @param t - the exception to log information about
	 */
	public void logException(int level, Throwable t) {
		logException(level, null, t);
	}
	
	
	/**
	 * Log the specified message to the plugin log
	 *
	 * @param level - the severity of the message to be logged
	 * @param msg - the message to log
	 */
	public void logMessage(int level, String msg) {
		logException(level, msg, null);
	}
	
		
	/**
	 * Log information about the exception to the plugin log
	 *
	 * @param level - the severity of the exception
	 * @param additionalMsg - an additional message to associate with the exception
	 * @param t - the exception to generate the information about
	 */
	public void logException(int level, String additionalMsg, Throwable t) {

		// An explicit message wins over the exception text; with neither present nothing is
		// logged.
		String message = additionalMsg;
		
		if ((message == null) && (t != null)) {
			message = t.toString();
		}
		
		if (message != null) {
			Plugin plugin = getPlugin();
			String pluginName = plugin.getBundle().getSymbolicName();
			// Falls back to a single space when the bundle has no symbolic name, so the Status is
			// never built with an empty id.
			if (pluginName == null || pluginName.length() < 1) {
				pluginName = " "; // Status needs a non-null, non-empty plugin Id
			}
			// The severity is passed as the status code as well.
			plugin.getLog().log (new Status(level, pluginName, level, message, t));
		}
	}
}
