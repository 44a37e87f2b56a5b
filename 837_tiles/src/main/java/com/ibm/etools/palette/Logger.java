// The page designer palette's logger (com.ibm.etools.palette, held by no other part; written here, below its
// callers in 566, 568 and 837): logs an exception as an error to the platform log, or to standard error
// outside a running platform. Only the member the built callers use.
package com.ibm.etools.palette;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class Logger {

	public static final String PLUGIN_ID = "com.ibm.etools.palette"; //$NON-NLS-1$

	public static void logException(Throwable exception) {
		String message = exception.getMessage() != null ? exception.getMessage() : exception.toString();
		try {
			Platform.getLog(Logger.class).log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, exception));
		} catch (RuntimeException | LinkageError notRunning) {
			exception.printStackTrace();
		}
	}
}
