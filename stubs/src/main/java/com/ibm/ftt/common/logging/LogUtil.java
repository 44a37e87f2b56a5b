// Stand-in for the maker's Foundation Tools common logging (com.ibm.ftt.common.logging): writes statuses
// to the Eclipse log of the plug-in named by id (the stand-in bundle's log when that plug-in is
// not installed), or to standard error when no platform runs.
package com.ibm.ftt.common.logging;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class LogUtil {

	public static void log(int severity, String message, String pluginId) {
		log(new Status(severity, pluginId, message));
	}

	public static void log(int severity, String message, String pluginId, Throwable t) {
		log(new Status(severity, pluginId, message, t));
	}

	/** bundleID is the message code of the status. */
	public static void log(int severity, String message, int bundleID, String pluginId) {
		log(new Status(severity, pluginId, bundleID, message, null));
	}

	public static void log(int severity, String message, int bundleID, String pluginId, Throwable t) {
		log(new Status(severity, pluginId, bundleID, message, t));
	}

	public static void log(IStatus status) {
		ILog log = null;
		if (Platform.isRunning()) {
			Bundle bundle = Platform.getBundle(status.getPlugin());
			if (bundle == null)
				bundle = FrameworkUtil.getBundle(LogUtil.class);
			if (bundle != null)
				log = Platform.getLog(bundle);
		}
		if (log != null) {
			log.log(status);
		} else {
			System.err.println(status);
			if (status.getException() != null)
				status.getException().printStackTrace();
		}
	}
}
