package com.ibm.etools.webtools.ajax.library;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Writes the AJAX library's messages and exceptions to the plug-in's log (as the CEA library's Logger does). */
public class Logger {
	public static final int OK = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 4;

	/** Logs a message; severity is one of OK, INFO, WARNING, ERROR (others are logged as OK). */
	public static void log(int severity, String message) {
		log(severity, message, null);
	}

	public static void logException(Throwable e) {
		log(ERROR, e.getMessage(), e);
	}

	private static void log(int severity, String message, Throwable e) {
		int status = severity == ERROR ? IStatus.ERROR : severity == WARNING ? IStatus.WARNING : severity == INFO ? IStatus.INFO : IStatus.OK;
		AJAXLibraryPlugin plugin = AJAXLibraryPlugin.getDefault();
		plugin.getLog().log(new Status(status, AJAXLibraryPlugin.PLUGIN_ID, status, message != null ? message : "null", e)); //$NON-NLS-1$
	}
}
