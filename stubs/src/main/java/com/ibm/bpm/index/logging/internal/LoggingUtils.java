// Stand-in for the BPM index framework's logging (com.ibm.bpm.index.logging.internal.LoggingUtils,
// the maker's library, not served): diagnostic lines go to the standard output; an exception is
// logged, with its message and severity, to the log of the bundle of the class that reports it
// (the standard error when that class is not in a bundle).
package com.ibm.bpm.index.logging.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class LoggingUtils {

	public static void writeDiagnosticInfo(String info) {
		System.out.println(info);
	}

	public static void logException(Object source, String methodName, int severity, String message, Throwable exception) {
		Bundle bundle = FrameworkUtil.getBundle(source.getClass());
		String text = source.getClass().getName() + "." + methodName + ": " + message; //$NON-NLS-1$ //$NON-NLS-2$
		if (bundle == null) {
			System.err.println(text);
			if (exception != null)
				exception.printStackTrace();
			return;
		}
		Platform.getLog(bundle).log(new Status(severity, bundle.getSymbolicName(), text, exception));
	}
}
