package com.ibm.etools.webservice.consumption.ui.plugin;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * The consumption UI plug-in's trace and error log. Level 4 is an error, 3 a warning, 2 information,
 * 1 trace: errors and warnings go to the platform log (to standard error outside the platform);
 * information and trace only when the plug-in's debug option is on
 * (com.ibm.etools.webservice.consumption.ui/debug).
 */
public class Log {

	public static void write(Object source, String method, int level, String message) {
		log(source, method, level, message, null);
	}

	public static void write(Object source, String method, int level, Throwable exception) {
		log(source, method, level, String.valueOf(exception), exception);
	}

	private static void log(Object source, String method, int level, String message, Throwable exception) {
		if (level < 3 && !isDebugging())
			return;
		String where = (source instanceof Class ? ((Class) source).getName() : source == null ? "" : source.getClass().getName())
				+ "." + method + ": ";
		int severity = level >= 4 ? IStatus.ERROR : level == 3 ? IStatus.WARNING : IStatus.INFO;
		ILog log = platformLog();
		if (log != null) {
			log.log(new Status(severity, WebServiceConsumptionUIPlugin.ID, 0, where + message, exception));
		}
		else {
			System.err.println(where + message);
		}
	}

	private static boolean isDebugging() {
		try {
			return "true".equalsIgnoreCase(Platform.getDebugOption(WebServiceConsumptionUIPlugin.ID + "/debug"));
		}
		catch (Throwable e) {
			return false;
		}
	}

	private static ILog platformLog() {
		try {
			WebServiceConsumptionUIPlugin plugin = WebServiceConsumptionUIPlugin.getInstance();
			return plugin.getBundle() == null ? null : plugin.getLog();
		}
		catch (Throwable e) {
			return null;
		}
	}
}
