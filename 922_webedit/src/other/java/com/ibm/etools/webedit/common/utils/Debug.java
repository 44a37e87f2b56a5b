/*
 * Switches assertions and log output on and off through JVM system properties, read once when the
 * class loads. A property only has to exist; its value is ignored. When a switch is off, each call
 * costs just a boolean test.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.internal.utils.Logger;

public class Debug {
	/**
	 * Unchecked, so assertion failures propagate without throws clauses.
	 */
	static public class AssertionFailedException extends RuntimeException {
		AssertionFailedException() {
		}

		AssertionFailedException(String message) {
			super(message);
		}
	}

	private static final boolean trace = System.getProperty("com.ibm.etools.webedit.debug.trace") != null;
	private static final boolean traceCOM = System.getProperty("com.ibm.etools.webedit.debug.traceCOM") != null;
	private static final boolean showNotImpl = System.getProperty("com.ibm.etools.webedit.debug.showNotImpl") != null;
	private static final boolean assertion = System.getProperty("com.ibm.etools.webedit.debug.assertion") != null;
	public static final boolean displayToConsole = System.getProperty("com.ibm.etools.webedit.debug.displayToConsole") != null;

	/**
	 * With assertions off, even a false condition passes silently.
	 */
	public static void assertion(boolean b) {
		if (assertion && !b)
			throw new AssertionFailedException();
	}

	public static void assertion(boolean b, String message) {
		if (assertion && !b)
			throw new AssertionFailedException(message);
	}

	public static void notImpl(String s) {
		if (showNotImpl)
			Logger.log("Not Implemented: " + s);
	}

	public static void trace(String s) {
		if (trace)
			Logger.log("Trace: " + s);
	}

	public static void traceCOM(String s) {
		if (traceCOM)
			Logger.log("TraceCOM: " + s);
	}
}
