// Stand-in for the maker's Foundation Tools tracing (com.ibm.ftt.common.tracing): prints a trace line to
// standard output when the Eclipse debug option "<trace id>/debug" is "true".
package com.ibm.ftt.common.tracing;

import org.eclipse.core.runtime.Platform;

public class Trace {

	public static boolean isTracing(String traceId) {
		return Platform.isRunning() && "true".equalsIgnoreCase(Platform.getDebugOption(traceId + "/debug")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void trace(Object source, String traceId, int level, String message) {
		trace(source, traceId, level, message, null);
	}

	public static void trace(Object source, String traceId, int level, String message, Throwable t) {
		if (!isTracing(traceId))
			return;
		String from = source == null ? "" : source instanceof String ? (String) source : source.getClass().getName(); //$NON-NLS-1$
		System.out.println("[" + traceId + "] " + level + " " + from + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (t != null)
			t.printStackTrace(System.out);
	}
}
