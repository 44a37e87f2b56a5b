/*
 * Stand-in for the application server tools' trace (com.ibm.ws.ast.st.core.internal.runtime.Trace): levels as Web Tools'
 * server trace; messages at WARNING and above go to standard error.
 */
package com.ibm.ws.ast.st.core.internal.runtime;

public class Trace {
	public static final byte CONFIG = 0;
	public static final byte WARNING = 1;
	public static final byte SEVERE = 2;
	public static final byte FINEST = 3;

	public static void trace(byte level, String message, Throwable t) {
		if (level == WARNING || level == SEVERE) {
			System.err.println(message);
			if (t != null) t.printStackTrace();
		}
	}

	public static void trace(byte level, String message) {
		trace(level, message, null);
	}
}
