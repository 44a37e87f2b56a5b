// Stand-in for the core plug-in of the web page wizard framework (bundle
// com.ibm.etools.webtools.webpage.core, the maker's, in no part): only its static log helper,
// which its document editors call when a step they take on the new page fails.
package com.ibm.etools.webtools.webpage.core.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class WebPageGenCorePlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webtools.webpage.core"; //$NON-NLS-1$

	/** The plug-in id, used by callers as the plug-in of the statuses they build. */
	public static String getID() {
		return PLUGIN_ID;
	}

	/** Writes the message and exception (may be null) to the platform log with the given IStatus severity. */
	public static void log(int severity, String message, Throwable e) {
		Platform.getLog(WebPageGenCorePlugin.class).log(new Status(severity, PLUGIN_ID, IStatus.OK, message, e));
	}
}
