package com.ibm.etools.portal.server.ui.v95.was85.internal.util.trace;

import com.ibm.etools.portal.server.ui.v95.was85.WpsUiV95Was85Plugin;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;

/**
 * Tracing of the plug-in, driven by its debug options (.options): the platform hands the options to
 * this listener, which sets the flags and the trace output the plug-in's code checks before tracing.
 */
public class Logger implements DebugOptionsListener {

	/** Whether "/debug/info" tracing is on. */
	public static boolean INFO = false;
	/** Whether "/debug/error" tracing is on. */
	public static boolean ERROR = false;

	private static DebugTrace trace;

	public void optionsChanged(DebugOptions options) {
		String id = WpsUiV95Was85Plugin.PLUGIN_ID;
		INFO = options.getBooleanOption(id + "/debug/info", false); //$NON-NLS-1$
		ERROR = options.getBooleanOption(id + "/debug/error", false); //$NON-NLS-1$
		trace = options.newDebugTrace(id, Logger.class);
	}

	/** Writes one trace line for the given option: the caller's class and method, then the message. */
	public static void println(String option, Object caller, String methodName, String message) {
		println(option, caller, methodName, message, null);
	}

	/** As println, with the throwable's stack trace after the line. */
	public static void println(String option, Object caller, String methodName, String message, Throwable t) {
		StringBuffer line = new StringBuffer();
		if (caller != null) {
			line.append(caller.getClass().getName());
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
			System.out.println(option + " " + line); //$NON-NLS-1$
			if (t != null) {
				t.printStackTrace(System.out);
			}
		}
	}
}
