package com.ibm.etools.portal.server.tools.common.core.internal.util.trace;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;

/**
 * Tracing of the plug-in, driven by its debug options (.options): the platform hands the options to
 * this listener (registered by the activator), which sets the flags the plug-in's code checks
 * before tracing. Errors are traced unless "/debug/error" is turned off.
 */
public class Logger implements DebugOptionsListener {

	/** Whether "/debug/info" tracing is on. */
	public static boolean INFO = false;

	/** Whether "/debug/error" tracing is on. */
	public static boolean ERROR = true;

	/** Whether "/debug/warning" tracing is on. */
	public static boolean WARNING = false;

	private static DebugTrace trace;

	public void optionsChanged(DebugOptions options) {
		String id = WPSCommonCorePlugin.PLUGIN_ID;
		INFO = options.getBooleanOption(id + "/debug/info", false); //$NON-NLS-1$
		ERROR = options.getBooleanOption(id + "/debug/error", true); //$NON-NLS-1$
		WARNING = options.getBooleanOption(id + "/debug/warning", false); //$NON-NLS-1$
		trace = options.newDebugTrace(id, Logger.class);
	}

	/**
	 * Writes one trace line for the given option: the caller's class (the caller may be a class)
	 * and method, then the message.
	 */
	public static void println(String option, Object caller, String methodName, String message) {
		println(option, caller, methodName, message, null);
	}

	/** As above, with the exception that went with it. */
	public static void println(String option, Object caller, String methodName, String message, Throwable t) {
		StringBuffer line = new StringBuffer();
		if (caller != null) {
			line.append(caller instanceof Class ? ((Class<?>) caller).getName() : caller.getClass().getName());
		}
		if (methodName != null) {
			line.append('.').append(methodName).append(": "); //$NON-NLS-1$
		}
		if (message != null) {
			line.append(message);
		}
		if (trace != null) {
			trace.trace(option, line.toString(), t);
		} else {
			System.err.println(option + " " + line); //$NON-NLS-1$
			if (t != null) {
				t.printStackTrace();
			}
		}
	}
}
