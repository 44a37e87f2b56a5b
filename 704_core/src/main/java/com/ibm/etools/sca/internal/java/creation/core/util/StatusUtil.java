package com.ibm.etools.sca.internal.java.creation.core.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Error statuses of the SCA Java creation plug-in. */
public class StatusUtil {

	private static final String PLUGIN_ID = "com.ibm.etools.sca.java.creation.core"; //$NON-NLS-1$

	public static IStatus errorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	/** An error carrying the exception, its message the exception's (or its class name when it has none). */
	public static IStatus errorStatus(Throwable exception) {
		String message = exception.getMessage();
		return new Status(IStatus.ERROR, PLUGIN_ID, message != null ? message : exception.getClass().getName(), exception);
	}
}
