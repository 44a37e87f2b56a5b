package com.ibm.etools.utc;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The universal test client's shared services: here its trace log, written to the
 * "com.ibm.etools.utc" logger at FINE level.
 */
public class UTC {
	private static final Logger LOGGER = Logger.getLogger("com.ibm.etools.utc"); //$NON-NLS-1$

	private UTC() {
	}

	public static void log(String message) {
		LOGGER.fine(message);
	}

	public static void log(String message, Throwable t) {
		LOGGER.log(Level.FINE, message, t);
	}
}
