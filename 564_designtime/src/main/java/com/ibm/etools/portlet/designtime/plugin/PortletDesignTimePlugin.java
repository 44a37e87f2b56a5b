package com.ibm.etools.portlet.designtime.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The portlet design-time plug-in (com.ibm.etools.portlet.designtime): its instance and its error log. */
public class PortletDesignTimePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.designtime"; //$NON-NLS-1$

	private static PortletDesignTimePlugin plugin;

	private static final Logger LOGGER = new Logger();

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static PortletDesignTimePlugin getDefault() {
		return plugin;
	}

	public static Logger getLogger() {
		return LOGGER;
	}

	/** Writes to the plug-in's log, or to standard error while the plug-in is not running. */
	public static class Logger {
		public void log(String message) {
			write(new Status(IStatus.INFO, PLUGIN_ID, message));
		}

		public void log(Throwable e) {
			write(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getMessage()), e));
		}

		private void write(IStatus status) {
			if (plugin != null) {
				plugin.getLog().log(status);
			} else {
				System.err.println(status);
			}
		}
	}
}
