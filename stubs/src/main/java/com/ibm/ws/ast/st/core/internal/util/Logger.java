// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): its trace logger.
// Level 0 (errors) goes to standard error always; other levels when the debug option
// "com.ibm.ws.ast.st.core/debug" is "true".
package com.ibm.ws.ast.st.core.internal.util;

import org.eclipse.core.runtime.Platform;

public class Logger {

	public static void println(int level, Object source, String method, String message) {
		println(level, source, method, message, null);
	}

	public static void println(int level, Object source, String method, String message, Throwable t) {
		if (level > 0 && !(Platform.isRunning() && "true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.ws.ast.st.core/debug")))) //$NON-NLS-1$ //$NON-NLS-2$
			return;
		String from = source == null ? "" : source.getClass().getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
		System.err.println(from + method + ": " + message); //$NON-NLS-1$
		if (t != null)
			t.printStackTrace();
	}
}
