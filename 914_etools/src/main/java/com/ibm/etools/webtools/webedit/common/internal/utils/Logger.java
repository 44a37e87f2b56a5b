package com.ibm.etools.webtools.webedit.common.internal.utils;

import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Log class
 * 
 */
public class Logger {
	/**
	 * PLUGIN_ID
	 */
	static private final String PLUGIN_ID = WebToolsWebEditCommonPlugin
			.getDefault().getBundle().getSymbolicName();
	/**
	 * STATUS_LEVEL
	 */
	static private final int STATUS_LEVEL = IStatus.ERROR;

	/**
	 * constructor
	 */
	protected Logger() {
		//to enforce usage with static methods only
	}

	/**
	 * log(String error)
	 * 
	 * @param msg
	 */
	public static void log(String msg) {
		// Every entry is logged at ERROR severity with code 0, whatever the message.
		IStatus s = new Status(STATUS_LEVEL, PLUGIN_ID, 0, msg, null);
		log(s);
	}

	/**
	 * log(String error, Throwable exception)
	 * 
	 * @param msg
	 * @param e
	 */
	public static void log(String msg, Throwable e) {
		IStatus s = new Status(STATUS_LEVEL, PLUGIN_ID, 0, msg, e);
		log(s);
	}

	/**
	 * log(Throwable exception)
	 * 
	 * @param e
	 */
	public static void log(Throwable e) {
		// Empty message; the exception alone carries the detail.
		IStatus s = new Status(STATUS_LEVEL, PLUGIN_ID, 0, "", e); //$NON-NLS-1$
		log(s);
	}

	/**
	 * log(IStatus status)
	 * 
	 * @param s
	 */
	public static void log(IStatus s) {
		// Requires the plugin to be started, because getDefault supplies the log.
		WebToolsWebEditCommonPlugin.getDefault().getLog().log(s);
	}
}
