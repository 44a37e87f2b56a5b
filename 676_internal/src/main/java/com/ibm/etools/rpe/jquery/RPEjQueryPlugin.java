package com.ibm.etools.rpe.jquery;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the rich page editor's jQuery support (com.ibm.etools.rpe.jquery); written for the build with the
 * members its callers use (the original is in no part).
 */
public class RPEjQueryPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.rpe.jquery"; //$NON-NLS-1$

	private static RPEjQueryPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RPEjQueryPlugin getDefault() {
		return plugin;
	}

	/** Image of this bundle at the given path, e.g. "icons/etool16/add_button.gif". */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
