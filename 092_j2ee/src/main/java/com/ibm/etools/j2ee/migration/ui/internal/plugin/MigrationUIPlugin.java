package com.ibm.etools.j2ee.migration.ui.internal.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Written for the marker resolutions and RemoveCompatibilityOperation of this bundle (the class is
 * in no part): the activator of com.ibm.etools.j2ee.migration.ui, whose logError writes the
 * exceptions they catch to the bundle's log.
 */
public class MigrationUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.j2ee.migration.ui"; //$NON-NLS-1$

	private static MigrationUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static MigrationUIPlugin getDefault() {
		return plugin;
	}

	/** Logs the exception as an error of this bundle; before the bundle is started it goes to System.err. */
	public static void logError(Throwable exception) {
		if (plugin == null) {
			exception.printStackTrace();
			return;
		}
		plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, String.valueOf(exception.getMessage()), exception));
	}
}
