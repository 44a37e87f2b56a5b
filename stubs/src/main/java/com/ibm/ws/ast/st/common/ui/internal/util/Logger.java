// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): its trace logger, which
// writes as the server tooling core's logger does (level 0 always, other levels in debug mode).
package com.ibm.ws.ast.st.common.ui.internal.util;

public class Logger {

	public static void println(int level, Object source, String method, String message) {
		com.ibm.ws.ast.st.core.internal.util.Logger.println(level, source, method, message);
	}

	public static void println(int level, Object source, String method, String message, Throwable t) {
		com.ibm.ws.ast.st.core.internal.util.Logger.println(level, source, method, message, t);
	}
}
