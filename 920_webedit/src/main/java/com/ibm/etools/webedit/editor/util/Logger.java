/*
 * Writes entries to the plug-in's log as error-severity Status objects tagged with the bundle's
 * symbolic name; the message and exception overloads all build a Status and pass it to
 * log(IStatus).
 */
package com.ibm.etools.webedit.editor.util;

import com.ibm.etools.webedit.editor.WebEditPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Writes error status entries to the plug-in log.
 */ 
public class Logger {

	protected Logger() {}
	
	/**
	 * Resolved once when the class is initialized, so WebEditPlugin.getDefault() must return the
	 * plug-in when Logger is first used.
	 */
	private static final String PLUGIN_ID = WebEditPlugin.getDefault().getBundle().getSymbolicName();

	private static final int STATUS_LEVEL = IStatus.ERROR;
	
	public static void log(String string) {
		log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, string, null));
	}
	public static void log(String string, Throwable throwable) {
		log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, string, throwable));
	}
	public static void log(Throwable throwable) {
		// An exception logged alone gets an empty message.
		log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, "", throwable));
	}
	public static void log(IStatus status) {
		WebEditPlugin.getDefault().getLog().log(status);
	}

}
