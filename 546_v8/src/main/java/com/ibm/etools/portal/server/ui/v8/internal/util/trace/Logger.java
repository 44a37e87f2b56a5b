package com.ibm.etools.portal.server.ui.v8.internal.util.trace;

import com.ibm.etools.portal.server.ui.v8.WpsUiV8Plugin;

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

	private static DebugTrace trace;

	public void optionsChanged(DebugOptions options) {
		String id = WpsUiV8Plugin.PLUGIN_ID;
		INFO = options.getBooleanOption(id + "/debug/info", false); //$NON-NLS-1$
		trace = options.newDebugTrace(id, Logger.class);
	}

	/**
	 * Writes one trace line for the given option: the caller's class and method, then the message.
	 */
	public static void println(String option, Object caller, String methodName, String message) {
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
			trace.trace(option, line.toString());
		} else {
			System.out.println(option + " " + line); //$NON-NLS-1$
		}
	}
}
