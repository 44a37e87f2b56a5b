package com.ibm.etools.webtools.wizards.util;

/**
 * Developer notes left in the wizard code ("fix this", "translate this"): written to standard error
 * only when the system property com.ibm.etools.webtools.wizards.debug is true, else ignored.
 */
public class IwtDebug {

	private static boolean isDebugging() {
		return Boolean.getBoolean("com.ibm.etools.webtools.wizards.debug"); //$NON-NLS-1$
	}

	/** A note on code that still needs work. */
	public static void fix(String note) {
		if (isDebugging())
			System.err.println("FIX: " + note); //$NON-NLS-1$
	}

	/** A note on a text that still needs to come from a resource bundle. */
	public static void fixNLS(String note) {
		if (isDebugging())
			System.err.println("FIX NLS: " + note); //$NON-NLS-1$
	}
}
