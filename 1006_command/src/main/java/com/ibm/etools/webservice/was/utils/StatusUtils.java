/*
 * Factory methods that build Status objects with this plug-in's id, code 0, and a null message
 * replaced by an empty string.
 */
package com.ibm.etools.webservice.was.utils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Statuses of the WebSphere web service tools.
 */
public class StatusUtils {

	public static final String PLUGIN_ID = "com.ibm.etools.webservice.was"; //$NON-NLS-1$

	public static IStatus errorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, 0, message == null ? "" : message, null); //$NON-NLS-1$
	}

	/**
	 * The exception is kept as the status's cause.
	 */
	public static IStatus errorStatus(String message, Throwable exception) {
		return new Status(IStatus.ERROR, PLUGIN_ID, 0, message == null ? "" : message, exception); //$NON-NLS-1$
	}

	public static IStatus errorStatus(Throwable exception) {
		// The message comes from the exception. A null message becomes "", but the exception
		// itself must not be null.
		return errorStatus(exception.getMessage(), exception);
	}

	public static IStatus warningStatus(String message) {
		return new Status(IStatus.WARNING, PLUGIN_ID, 0, message == null ? "" : message, null); //$NON-NLS-1$
	}

	public static IStatus infoStatus(String message) {
		return new Status(IStatus.INFO, PLUGIN_ID, 0, message == null ? "" : message, null); //$NON-NLS-1$
	}
}
