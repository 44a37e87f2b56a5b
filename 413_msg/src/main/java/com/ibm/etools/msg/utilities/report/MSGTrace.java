package com.ibm.etools.msg.utilities.report;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Trace of the message model tools (written for the build: its callers log what they do with info,
 * and failures with error/fatalError). Info lines are printed only when the system property
 * com.ibm.etools.msg.trace is true; errors always go to the platform log (stderr without a platform).
 */
public class MSGTrace {

	private static final boolean TRACE = Boolean.getBoolean("com.ibm.etools.msg.trace"); //$NON-NLS-1$

	private static final String ID = "com.ibm.etools.msg.utilities"; //$NON-NLS-1$

	private MSGTrace() {
	}

	private static String text(Object source, String method, String message) {
		String name = source == null ? "" : (source instanceof Class ? ((Class) source).getName() : source.getClass().getName()); //$NON-NLS-1$
		return name + "." + method + ": " + message; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void info(String message) {
		if (TRACE)
			System.out.println(message);
	}

	public static void info(Object source, String method, String message) {
		if (TRACE)
			System.out.println(text(source, method, message));
	}

	public static void error(Object source, String method, String message) {
		log(IStatus.ERROR, text(source, method, message), null);
	}

	public static void error(Object source, String method, String message, Throwable exception) {
		log(IStatus.ERROR, text(source, method, message), exception);
	}

	public static void fatalError(Object source, String method, String message) {
		log(IStatus.ERROR, text(source, method, message), null);
	}

	public static void fatalError(Object source, String method, String message, Throwable exception) {
		log(IStatus.ERROR, text(source, method, message), exception);
	}

	private static void log(int severity, String message, Throwable exception) {
		Bundle bundle = FrameworkUtil.getBundle(MSGTrace.class);
		if (bundle != null) {
			ILog log = Platform.getLog(bundle);
			log.log(new Status(severity, ID, message, exception));
		} else {
			System.err.println(message);
			if (exception != null)
				exception.printStackTrace();
		}
	}
}
