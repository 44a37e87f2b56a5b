package com.ibm.etools.mfseditor.util;

import com.ibm.etools.tui.util.DebugUtil;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;

/**
 * Utility methods used for logging exceptions
 *
 */
public class MfsDebugUtil extends DebugUtil
{
	/**
	 * log the specified message together with the given error to the platform's
	 * error log
	 * 
	 * @param severity
	 *            one of the severity codes from status
	 * @param msg
	 *            the message to log
	 * @param t
	 *            the error, exception, or <code>null</code>
	 */
	public static void log(int severity, String msg, Throwable t) {
		// Entries are logged under the editor plug-in id.
		LogUtil.log(severity, msg, "com.ibm.etools.mfseditor", t);
	}


	/**
	 * write a tracing message
	 * 
	 * @param severity
	 *            one of the severity codes from status
	 * @param msg
	 *            the message to trace
	 */
	public static void writeTrace(int severity, String msg) {
		// The message is passed both as the source argument and as the trace text.
		Trace.trace(msg, "com.ibm.etools.mfseditor.tracing", severity, msg);
	}

	/**
	 * write a tracing message
	 * 
	 * @param severity
	 *            one of the severity codes from status
	 * @param msg
	 *            the message to trace
	 * @param t
	 *            an associated exception
	 */
	public static void writeTrace(int severity, String msg, Throwable t) {
		Trace.trace(msg, "com.ibm.etools.mfseditor.tracing", severity, msg, t);
	}
	/**
	 * Creates a trace
	 * @param obj the reference from where this method is called.
	 * @param level the level of the trace
	 * @param message the message inside the trace
	 */	
	public static void writeTrace(Object obj, int level, String message){	
		// The calling object is passed as the trace source, under the editor tracing option.
		Trace.trace(obj,"com.ibm.etools.mfseditor.tracing", level, message);
	}	
}
