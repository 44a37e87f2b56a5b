/*
 * Routes diagnostic output. The trace overloads forward to the shared Trace facility under
 * TRACE_ID, with level 1 as the default. The log overloads send error messages to Ras only while
 * the static enabled flag is on. The flag starts true and enableLogging switches it for all
 * callers; trace calls ignore it.
 */
package com.ibm.etools.wdz.uml.util;

import com.ibm.etools.wdz.uml.transform.Messages;
import com.ibm.ftt.common.tracing.Trace;

public class Debug {

	private static boolean enabled = true;
	private static final String errorPrefix = "WZAP0001E: ";
	public static final String TRACE_ID = "com.ibm.etools.zapg"; //$NON-NLS-1$

	protected Debug() {}

	public static final void trace(Object obj, int traceLevel, String message) {
		Trace.trace(obj, TRACE_ID, traceLevel, message);
	}

	public static final void trace(Object obj, String message) {
		trace(obj, 1, message);
	}

	public static final void trace(Object obj, String message, Throwable throwable) {
		trace(obj, 1, message, throwable);
	}

    public static final void trace(Object obj, int traceLevel, String message, Throwable throwable) {
        Trace.trace(obj, TRACE_ID, traceLevel, message, throwable);
	}    

	public static final void log(String msg) {
		if (enabled) {
			String className = "unknown";
			String methodName = "unknown";
			StackTraceElement[] steArray = new Exception().getStackTrace();
			if (steArray != null
					&& steArray[1] != null) {
				className = steArray[1].getClassName();
				methodName = steArray[1].getMethodName();
			}

			// The one-argument form adds errorPrefix to msg and passes a new Exception, so the log
			// records the stack at this call.
			Ras.log(errorPrefix + msg, new Exception());
		}
	}

	public static final void log(String msg, Throwable throwable) {
		if (enabled) {
			String className = "unknown"; //$NON-NLS-1$
			String methodName = "unknown"; //$NON-NLS-1$
			StackTraceElement[] steArray = new Exception().getStackTrace();
			if (steArray != null
					&& steArray[1] != null) {
				className = steArray[1].getClassName();
				methodName = steArray[1].getMethodName();
			}
			// In this form a supplied message goes out without the prefix; only a null or empty
			// message is replaced by errorPrefix plus the generic exception text.
			if (msg == null || msg.isEmpty()) {
				msg = errorPrefix + Messages.ExceptionMessage;
			}
			Ras.log(msg, throwable);
		}
	}

	public static final void enableLogging(boolean state) {
		enabled = state;
	}


}
