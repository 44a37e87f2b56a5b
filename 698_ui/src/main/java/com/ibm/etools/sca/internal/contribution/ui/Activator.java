package com.ibm.etools.sca.internal.contribution.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the SCA contribution UI (com.ibm.etools.sca.contribution.ui): the
 * contribution editor's images and log.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in ID. */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.contribution.ui"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The shared instance; null before start and after stop. */
	public static Activator getDefault() {
		return plugin;
	}

	/** The image descriptor of a file of this plug-in, by its path in the plug-in. */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/** Logs the status in the plug-in's log (nowhere when the plug-in is not running). */
	public static void log(IStatus status) {
		if (plugin != null) {
			plugin.getLog().log(status);
		}
	}
}
