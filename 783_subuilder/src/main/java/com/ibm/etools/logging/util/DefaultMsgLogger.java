package com.ibm.etools.logging.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The tools' default message log (written: in no part; only the member callers use): a message goes to the
 * platform log as information, or to standard error outside a running platform.
 */
public class DefaultMsgLogger {

	/**
	 * The old form with a logging level: the object's text is written as {@link #write(String)} does (the level is
	 * not mapped to a severity).
	 */
	public static void write(int level, Object message) {
		write(String.valueOf(message));
	}

	public static void write(String message) {
		Bundle bundle = FrameworkUtil.getBundle(DefaultMsgLogger.class);
		if (bundle != null && Platform.isRunning())
			Platform.getLog(bundle).log(new Status(IStatus.INFO, bundle.getSymbolicName(), message));
		else
			System.err.println(message);
	}
}
