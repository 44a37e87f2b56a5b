package com.ibm.etools.portlet.dojo.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Writes the portlet Dojo UI plug-in's exceptions to the platform log (standard error outside the platform).
 */
public class Logger {

	private Logger() {
	}

	public static void logException(Throwable exception) {
		PortletDojoUIPlugin plugin = PortletDojoUIPlugin.getDefault();
		if (plugin != null) {
			plugin.getLog().log(new Status(IStatus.ERROR, PortletDojoUIPlugin.PLUGIN_ID, String.valueOf(exception.getMessage()), exception));
		} else {
			exception.printStackTrace();
		}
	}
}
