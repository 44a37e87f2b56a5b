package com.ibm.etools.rpe;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the rich page editor, bundle com.ibm.etools.rpe (written: the part holds none; callers use
 * getDefault(), its bundle, preference store, dialog settings, workbench and getImageDescriptor).
 */
public class RPEPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.rpe"; //$NON-NLS-1$
	private static RPEPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RPEPlugin getDefault() {
		return plugin;
	}

	/** Image descriptor of a file in this bundle (path relative to the bundle's root). */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
