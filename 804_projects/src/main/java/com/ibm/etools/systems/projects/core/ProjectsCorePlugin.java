package com.ibm.etools.systems.projects.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the remote projects core: its preference store and error log.
 */
public class ProjectsCorePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.systems.projects.core"; //$NON-NLS-1$

	private static ProjectsCorePlugin plugin;

	public ProjectsCorePlugin() {
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static ProjectsCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Writes an error to the plug-in's log (standard error outside the platform).
	 */
	public static void log(Throwable e) {
		if (plugin != null)
			plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage() == null ? e.toString() : e.getMessage(), e));
		else
			e.printStackTrace();
	}
}
