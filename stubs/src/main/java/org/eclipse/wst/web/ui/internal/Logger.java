// Stand-in for the logger of Web Tools' web UI plug-in (org.eclipse.wst.web.ui, not served for the
// pinned platform): writes the exception to the platform log as an error of that plug-in.
package org.eclipse.wst.web.ui.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.FrameworkUtil;

public class Logger {

	public static final String PLUGIN_ID = "org.eclipse.wst.web.ui"; //$NON-NLS-1$

	public static void logException(Throwable exception) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(exception.getMessage()), exception);
		ILog log = FrameworkUtil.getBundle(Logger.class) != null ? Platform.getLog(FrameworkUtil.getBundle(Logger.class)) : null;
		if (log != null) {
			log.log(status);
		} else {
			exception.printStackTrace();
		}
	}
}
