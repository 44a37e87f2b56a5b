package com.ibm.etools.iseries.logging.utils.ui;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of com.ibm.etools.iseries.logging.utils.ui (held by no part): the shared instance and the
 * location of the project template (folder "template" of this bundle) that is copied into new projects.
 */
public class LoggingUtilsUiPlugin extends AbstractUIPlugin {
	private static LoggingUtilsUiPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static LoggingUtilsUiPlugin getDefault() {
		return plugin;
	}

	/** File system path of this bundle's template folder, without a trailing separator. */
	public String getProjectTemplateLocation() {
		try {
			URL url = FileLocator.toFileURL(getBundle().getEntry("/")); //$NON-NLS-1$
			return new File(url.getPath(), "template").getPath(); //$NON-NLS-1$
		} catch (Exception e) {
			getLog().error("Project template not found", e); //$NON-NLS-1$
			return "template"; //$NON-NLS-1$
		}
	}
}
