/*
 * Stand-in for the adapter framework's log facility base class com.ibm.adapter.framework.util.AbstractLogFacility
 * (the maker's enterprise metadata discovery library, served by no registry, not fetched). Only the members the
 * project calls are present; messages go to java.util.logging.
 */
package com.ibm.adapter.framework.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;

public abstract class AbstractLogFacility {

	private static final Logger LOGGER = Logger.getLogger("com.ibm.adapter.framework"); //$NON-NLS-1$

	/** Logs an error message with the throwable that caused it (which may be null). */
	public static void logErrorMessage(String message, Throwable throwable) {
		LOGGER.log(Level.SEVERE, message, throwable);
	}

	/** Logs a status (its message and exception) at information level. */
	public static void logInfoMessage(IStatus status) {
		LOGGER.log(Level.INFO, status.getMessage(), status.getException());
	}

	/** Traces the entry of the calling method. */
	public static void TrcEntry() {
		LOGGER.finer("Entry: " + caller()); //$NON-NLS-1$
	}

	/** Traces the exit of the calling method. */
	public static void TrcExit() {
		LOGGER.finer("Exit: " + caller()); //$NON-NLS-1$
	}

	/** Traces a message (the level is the caller's trace level; all go to the fine level here). */
	public static void Trace(String message, short level) {
		LOGGER.fine(message);
	}

	private static String caller() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		StackTraceElement frame = stack.length > 2 ? stack[2] : stack[stack.length - 1];
		return frame.getClassName() + "." + frame.getMethodName(); //$NON-NLS-1$
	}
}
