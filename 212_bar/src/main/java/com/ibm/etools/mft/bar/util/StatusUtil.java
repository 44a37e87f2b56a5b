/*
 * Written for this build: status helper of the BAR tools (com.ibm.etools.mft.bar.util):
 * statuses of plug-in com.ibm.etools.mft.bar.
 */
package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.BARConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class StatusUtil {

	public static IStatus createOkStatus(String message) {
		return new Status(IStatus.OK, BARConstants.BAR_PLUGIN_ID, IStatus.OK, message == null ? "" : message, null); //$NON-NLS-1$
	}

	public static IStatus createErrorStatus(String message, Throwable exception) {
		if (message == null) message = exception != null && exception.getMessage() != null ? exception.getMessage() : ""; //$NON-NLS-1$
		return new Status(IStatus.ERROR, BARConstants.BAR_PLUGIN_ID, IStatus.ERROR, message, exception);
	}

	public static MultiStatus createMultiStatus(String message) {
		return new MultiStatus(BARConstants.BAR_PLUGIN_ID, IStatus.OK, message == null ? "" : message, null); //$NON-NLS-1$
	}

	/** Writes an error to the BAR trace (and the plug-in log). */
	public static void logError(String message, Throwable exception) {
		BARTrace.error(message, exception);
	}
}
