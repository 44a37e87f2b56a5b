/*
 * Sends prefixed diagnostic messages to standard output, the plugin log or an error dialog,
 * depending on the plugin's debug flag. Severities 0 to 3 (the DEBUG codes) take effect only while
 * the shared GenerationPlugin instance reports debugging, while 4 to 7 (the ALWAYS codes) always
 * do. log and alert map each DEBUG/ALWAYS pair to the same Status level, so INFO_DEBUG and
 * INFO_ALWAYS both become Status.INFO. Any call that gets past its null-message check reads
 * GenerationPlugin.getDefault(), so the plugin must already be started.
 */
package com.ibm.etools.webtools.generation.util;

import com.ibm.etools.webtools.generation.GenerationPlugin;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Debug utility. Prefixes debug messages and routes them to the console, the log or a dialog.
 */


public class Debug {
	private static final String PREFIX = "[webtools.generation] "; //$NON-NLS-1$

	/**
	 * The DEBUG codes run from 0 to 3 and are filtered by the debug flag; each matching ALWAYS
	 * code is that value plus 4.
	 */
	public static final int OK_DEBUG = 0;

	public static final int INFO_DEBUG = 1;

	public static final int WARNING_DEBUG = 2;

	public static final int ERROR_DEBUG = 3;

	public static final int OK_ALWAYS = 4;

	public static final int INFO_ALWAYS = 5;

	public static final int WARNING_ALWAYS = 6;

	public static final int ERROR_ALWAYS = 7;

	/**
	 * Prints to standard output only when debugging is on and msg is non-null; nothing is written
	 * to the log.
	 */
	public static void trace(String msg) {

		if (!GenerationPlugin.getDefault().isDebugging())
			return;

		if (msg == null)
			return;
		System.out.println(PREFIX + " " + msg); //$NON-NLS-1$
	}
	public static void log(int severity, String msg) {
		if (msg == null)
			return;
		msg = PREFIX + " " + msg; //$NON-NLS-1$

		// Any severity outside 0 to 3, including unknown codes, skips the debug check and is
		// always logged.
		if (severity == OK_DEBUG || severity == INFO_DEBUG || severity == WARNING_DEBUG || severity == ERROR_DEBUG) {
			// Messages that must be logged only when debugging	is turned on.
			if (!GenerationPlugin.getDefault().isDebugging())
				return;
		}

		int status = Status.OK;

		switch (severity) {
			case INFO_ALWAYS :
			case INFO_DEBUG :
				status = Status.INFO;
				break;
			case WARNING_DEBUG :
			case WARNING_ALWAYS :
				status = Status.WARNING;
				break;
			case ERROR_DEBUG :
			case ERROR_ALWAYS :
				status = Status.ERROR;
				break;
			// Unknown codes such as 8 or -1 fall back to Status.OK.
			default :
				status = Status.OK;
				break;
		}

		// Log it to log file
		String pluginID = GenerationPlugin.getDefault().getBundle().getSymbolicName();

		// The mapped level also serves as the status code, so WARNING_ALWAYS (6) yields a Status
		// whose severity and code are both Status.WARNING.
		Status StatusObj = new Status(status, pluginID, status, msg, null);

		GenerationPlugin.getDefault().getLog().log(StatusObj);
	}
	
	/**
	 * Shows msg in a modal error dialog titled with the bundle's Bundle-Name header; details, when
	 * non-null, become the single child entry under a MultiStatus headed by title.
	 */
	public static void alert(int severity, String msg, String title, String details) {
		if (msg == null)
			return;

		if (severity == OK_DEBUG || severity == INFO_DEBUG || severity == WARNING_DEBUG || severity == ERROR_DEBUG) {
			// Messages that must be shown only when debugging is turned on.
			if (!GenerationPlugin.getDefault().isDebugging())
				return;
		}

		int status = Status.OK;

		switch (severity) {
			case INFO_ALWAYS :
			case INFO_DEBUG :
				status = Status.INFO;
				break;
			case WARNING_DEBUG :
			case WARNING_ALWAYS :
				status = Status.WARNING;
				break;
			case ERROR_DEBUG :
			case ERROR_ALWAYS :
				status = Status.ERROR;
				break;
			default :
				status = Status.OK;
				break;
		}
		
		// Alert the user
		String pluginID = GenerationPlugin.getDefault().getBundle().getSymbolicName();
		MultiStatus multiStatus = new MultiStatus(pluginID, status, title, null);
		if (details != null) {
			Status StatusObj = new Status(status, pluginID, status, details, null);
			multiStatus.add(StatusObj);
		}
		// A null shell opens the dialog without a parent window.
		ErrorDialog.openError((Shell) null, (String) GenerationPlugin.getDefault().getBundle().getHeaders().get("Bundle-Name"),msg,multiStatus);
	}
}
