package com.ibm.etools.mft.quickstartwizards;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the quick start wizards (held by no part; written from its callers: the shared instance,
 * whose bundle holds the wizards' messages, and the wizard images of the plug-in).
 */
public class QuickstartwizardsPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.quickstartwizards"; //$NON-NLS-1$

	private static QuickstartwizardsPlugin plugin;

	public QuickstartwizardsPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static QuickstartwizardsPlugin getDefault() {
		return plugin;
	}

	/** The image at path (relative to the plug-in's root) of this plug-in. */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
