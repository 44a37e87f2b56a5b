/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal;

import org.eclipse.core.runtime.Platform;

/** Trace output of the diagram model, on when the debug option com.ibm.etools.diagram.model/debug is true. */
public class Debug {
	public static void println(String message) {
		if ("true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.etools.diagram.model/debug"))) //-NLS-1$ //-NLS-2$
			System.out.println(message);
	}

	/**
	 * Prints the message, followed by the object when there is one, when the trace option (one of
	 * {@link DiagramTraceOptions}) is true.
	 */
	public static void println(String message, String option, Object object) {
		if ("true".equalsIgnoreCase(Platform.getDebugOption(option))) //-NLS-1$
			System.out.println(object == null ? message : message + " " + object); //-NLS-1$
	}

	/** The diagram model's trace options, below its debug option. */
	public static class DiagramTraceOptions {
		/** Traces the notation side: the views shown and the edit parts made for them. */
		public static final String TRACE_NOTATION = "com.ibm.etools.diagram.model/debug/notation"; //-NLS-1$
	}

	/** Does nothing: a fixed place to stop in a debugger. */
	public static void noop() {
	}
}
