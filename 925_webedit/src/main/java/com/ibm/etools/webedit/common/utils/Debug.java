/*
 * Holds debug switches, each fixed once at class load by whether its system property is present.
 * Any value counts, so "-Dcom.ibm.etools.webedit.debug.trace" alone turns tracing on. Each method
 * is a no-op unless its switch is set; then it either throws AssertionFailedException or logs a
 * prefixed message.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.internal.utils.Logger;

public class Debug {
	static public class AssertionFailedException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		AssertionFailedException() {
			super();
		}
		AssertionFailedException(String message) {
			super(message);
		}
	}

	private static final boolean trace;
	private static final boolean traceCOM;
	private static final boolean showNotImpl;
	private static final boolean assertion;

    /**
     * True when the system property "com.ibm.etools.webedit.debug.displayToConsole" is set.
     */
	public static final boolean displayToConsole;

	static {

		// Only the presence of the property is checked here, never its value, so setting it to
		// "false" still enables the switch.
		trace = (System.getProperty("com.ibm.etools.webedit.debug.trace") != null); //$NON-NLS-1$
		traceCOM = (System.getProperty("com.ibm.etools.webedit.debug.traceCOM") != null); //$NON-NLS-1$
		showNotImpl = (System.getProperty("com.ibm.etools.webedit.debug.showNotImpl") != null); //$NON-NLS-1$
		assertion = (System.getProperty("com.ibm.etools.webedit.debug.assertion") != null); //$NON-NLS-1$
		displayToConsole = (System.getProperty("com.ibm.etools.webedit.debug.displayToConsole") != null);

	}

	/**
	 * With the assertion property unset, cond is ignored even when it is false, so callers must
	 * not depend on this call to stop execution.
	 */
	public static void assertion(boolean cond) {
		if (assertion)
			if (!cond)
				throw new AssertionFailedException();
	}

	public static void assertion(boolean cond, String detail) {
		if (assertion)
			if (!cond)
				throw new AssertionFailedException(detail);
	}

	public static void notImpl(String arg) {
		if (showNotImpl)
			Logger.log("Not Implemented: " + arg); //$NON-NLS-1$
	}

	public static void trace(String arg) {
		if (trace)
			Logger.log("Trace: " + arg); //$NON-NLS-1$
	}

	public static void traceCOM(String arg) {
		if (traceCOM)
			Logger.log("TraceCOM: " + arg); //$NON-NLS-1$
	}

}
