/*
 * Stand-in for the adapter framework's log facility base class com.ibm.adapter.framework.util.AbstractLogFacility
 * (the maker's enterprise metadata discovery library, served by no registry, not fetched). Only the members the
 * project calls are present; messages go to java.util.logging.
 */
package com.ibm.adapter.framework.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractLogFacility {

	private static final Logger LOGGER = Logger.getLogger("com.ibm.adapter.framework"); //$NON-NLS-1$

	/** Logs an error message with the throwable that caused it (which may be null). */
	public static void logErrorMessage(String message, Throwable throwable) {
		LOGGER.log(Level.SEVERE, message, throwable);
	}
}
