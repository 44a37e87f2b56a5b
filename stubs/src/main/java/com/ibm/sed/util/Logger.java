// Stand-in for the maker's structured editing utilities (com.ibm.sed.util): the logger that records
// exceptions the editors catch and go on from.
package com.ibm.sed.util;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class Logger {

	/** Records the exception in the platform log when running in the platform, else on standard error. */
	public static void log(Throwable exception) {
		Bundle bundle = FrameworkUtil.getBundle(Logger.class);
		if (bundle != null && Platform.isRunning()) {
			ILog log = Platform.getLog(bundle);
			log.log(new Status(IStatus.ERROR, bundle.getSymbolicName(), String.valueOf(exception.getMessage()), exception));
		} else {
			exception.printStackTrace();
		}
	}
}
