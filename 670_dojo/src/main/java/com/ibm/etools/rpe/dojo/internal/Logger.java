/*
 * Writes error and warning entries to the platform log under the plug-in's ID; every public method
 * funnels into _log with a fixed severity and an optional message or throwable.
 */
package com.ibm.etools.rpe.dojo.internal;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class Logger {

	public static void logError(Throwable t) {
		_log(IStatus.ERROR, null, t);
	}

	public static void logError(String message) {
		_log(IStatus.ERROR, message, null);
	}

	public static void logError(String message, Throwable t) {
		_log(IStatus.ERROR, message, t);
	}

	public static void logWarning(String message) {
		_log(IStatus.WARNING, message, null);
	}

	private static void _log(int sev, String message, Throwable t) {
		// A null message becomes an empty string, and the severity is also passed as the status
		// code.
		String msg = message != null ? message : ""; //$NON-NLS-1$
		IStatus status = new Status(sev, RPEDojoPlugin.PLUGIN_ID,
				sev, msg, t);
		Bundle bi = RPEDojoPlugin.getDefault().getBundle();
		if (bi !=null) {
			ILog log = Platform.getLog(bi);
			log.log(status);
		}
	}

}
