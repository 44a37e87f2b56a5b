// Stand-in for Web Tools' JSP core logger (org.eclipse.jst.jsp.core), which no registry serves: logs an
// exception to the platform log under the JSP core plug-in id, or to standard error outside a framework.
package org.eclipse.jst.jsp.core.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class Logger {

	private static final String PLUGIN_ID = "org.eclipse.jst.jsp.core"; //$NON-NLS-1$

	public static void logException(Throwable exception) {
		Bundle bundle = FrameworkUtil.getBundle(Logger.class);
		String message = exception.getMessage() != null ? exception.getMessage() : exception.toString();
		if (bundle == null) {
			exception.printStackTrace();
			return;
		}
		ILog log = Platform.getLog(bundle);
		log.log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, exception));
	}
}
