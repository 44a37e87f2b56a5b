package com.ibm.etools.linksfixup;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Writes to the link fix-up plug-in's log. Levels are IStatus severities (4 is ERROR); a level
 * that is no severity is logged as OK.
 */
public class Logger {

	public static final int OK = IStatus.OK;
	public static final int INFO = IStatus.INFO;
	public static final int WARNING = IStatus.WARNING;
	public static final int ERROR = IStatus.ERROR;

	public static void log(int level, String message) {
		_log(level, message, null);
	}

	public static void logException(Throwable exception) {
		_log(ERROR, exception.getMessage(), exception);
	}

	private static void _log(int level, String message, Throwable exception) {
		int severity = (level == INFO || level == WARNING || level == ERROR) ? level : OK;
		LinkFixupPlugin plugin = LinkFixupPlugin.getDefault();
		String id = plugin != null && plugin.getBundle() != null ? plugin.getBundle().getSymbolicName() : "com.ibm.etools.links.fixup"; //$NON-NLS-1$
		Status status = new Status(severity, id, severity, message != null ? message : "null", exception); //$NON-NLS-1$
		if (plugin != null && plugin.getBundle() != null) {
			plugin.getLog().log(status);
		} else if (exception != null) {
			exception.printStackTrace();
		}
	}
}
