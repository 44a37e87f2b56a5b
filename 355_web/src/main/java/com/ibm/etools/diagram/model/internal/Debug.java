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

	/** Does nothing: a fixed place to stop in a debugger. */
	public static void noop() {
	}
}
