package com.ibm.etools.portal.server.tools.common.ui.internal.util.trace;

import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * Tracing of the plug-in, driven by its debug options (.options): "/debug/info" and "/debug/warning"
 * are off and "/debug/error" on unless the options say otherwise. Error lines also go to the
 * plug-in's log.
 */
public class Logger {

	public static boolean INFO = option("/debug/info", false); //$NON-NLS-1$

	public static boolean WARNING = option("/debug/warning", false); //$NON-NLS-1$

	public static boolean ERROR = option("/debug/error", true); //$NON-NLS-1$

	private static boolean option(String name, boolean dflt) {
		String value = Platform.isRunning() ? Platform.getDebugOption(WPSCommonUIPlugin.PLUGIN_ID + name) : null;
		return value == null ? dflt : Boolean.parseBoolean(value);
	}

	/** Writes one trace line for the option: the caller's class and method, then the message. */
	public static void println(String option, Object caller, String methodName, String message) {
		println(option, caller, methodName, message, null);
	}

	/** As above, with the exception that went with it (printed, and logged with an error line). */
	public static void println(String option, Object caller, String methodName, String message, Throwable t) {
		String line = (caller instanceof Class ? ((Class<?>) caller).getName() : caller == null ? "" : caller.getClass().getName()) //$NON-NLS-1$
				+ (methodName == null ? "" : "." + methodName + ": ") + (message == null ? "" : message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		System.err.println(option + " " + line); //$NON-NLS-1$
		if (t != null)
			t.printStackTrace();
		if (option != null && option.endsWith("/error")) //$NON-NLS-1$
			WPSCommonUIPlugin.log(IStatus.ERROR, line, t);
	}
}
