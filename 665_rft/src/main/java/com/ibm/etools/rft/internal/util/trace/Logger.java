package com.ibm.etools.rft.internal.util.trace;

import com.ibm.etools.rft.internal.provisional.IRFTConstants;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;

/**
 * Tracing of the remote file transfer plug-in (and of the server tools that use it), driven by the
 * plug-in's debug options: the platform hands the options to this listener, registered by the
 * plug-in class, which sets the flags that callers check before tracing ("/debug/error",
 * "/debug/warning", "/debug/info") and the trace output.
 */
public class Logger implements DebugOptionsListener {

	/** Whether "/debug/error" tracing is on. */
	public static boolean ERROR = false;

	/** Whether "/debug/warning" tracing is on. */
	public static boolean WARNING = false;

	/** Whether "/debug/info" tracing is on. */
	public static boolean INFO = false;

	private static DebugTrace trace;

	public void optionsChanged(DebugOptions options) {
		String id = IRFTConstants.RFT_PLUGIN_ID;
		boolean debug = options.getBooleanOption(id + "/debug", false); //$NON-NLS-1$
		ERROR = debug && options.getBooleanOption(id + "/debug/error", false); //$NON-NLS-1$
		WARNING = debug && options.getBooleanOption(id + "/debug/warning", false); //$NON-NLS-1$
		INFO = debug && options.getBooleanOption(id + "/debug/info", false); //$NON-NLS-1$
		trace = options.newDebugTrace(id, Logger.class);
	}

	public static void println(String option, Object caller, String methodName, String message) {
		println(option, caller, methodName, message, null);
	}

	/**
	 * Writes one trace line for the option: the caller's class (the caller itself when it is a
	 * class) and method, then the message, then the throwable if there is one.
	 */
	public static void println(String option, Object caller, String methodName, String message, Throwable t) {
		StringBuilder line = new StringBuilder();
		if (caller != null) {
			line.append(caller instanceof Class ? ((Class<?>) caller).getName() : caller.getClass().getName());
		}
		if (methodName != null) {
			line.append('.').append(methodName);
		}
		line.append(": "); //$NON-NLS-1$
		if (message != null) {
			line.append(message);
		}
		if (trace != null) {
			trace.trace(option, line.toString(), t);
		}
		else {
			System.out.println(option + " " + line); //$NON-NLS-1$
			if (t != null) {
				t.printStackTrace(System.out);
			}
		}
	}
}
