package com.ibm.etools.websphere.tools.v51.internal.util;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Logging of the WebSphere 5.1 server tools: level 1 errors, 2 warnings, higher levels information;
 * into the platform log of the tools' bundle, or standard error outside a running platform.
 */
public class Logger {
	private Logger() {
	}

	public static void println(int level, Object source, String method, String text, Throwable t) {
		String where = (source == null ? "" : source.getClass().getName()) + "." + method + ": ";
		int severity = level <= 1 ? IStatus.ERROR : level == 2 ? IStatus.WARNING : IStatus.INFO;
		try {
			Bundle bundle = Platform.getBundle("com.ibm.etools.websphere.tools");
			ILog log = Platform.getLog(bundle);
			log.log(new Status(severity, "com.ibm.etools.websphere.tools.v51", 0, where + text, t));
		} catch (Throwable e) {
			System.err.println(where + text + (t == null ? "" : " " + t));
		}
	}
}
