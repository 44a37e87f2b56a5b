package com.ibm.etools.portlet.personalization;

import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the portlet personalization tools: its shared instance, logger and images.
 */
public class PznPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.personalization"; //$NON-NLS-1$

	private static PznPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static PznPlugin getDefault() {
		return plugin;
	}

	public static Logger getLogger() {
		return Logger.getLogger(PLUGIN_ID);
	}

	/** The descriptor of the image at that path in the plug-in (e.g. "icons/spot_banner.gif"). */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/** The image at that path in the plug-in (e.g. "icons/table.gif"), made once and kept. */
	public static Image getImage(String path) {
		ImageRegistry registry = getDefault().getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			ImageDescriptor d = imageDescriptorFromPlugin(PLUGIN_ID, path);
			registry.put(path, d == null ? ImageDescriptor.getMissingImageDescriptor() : d);
			image = registry.get(path);
		}
		return image;
	}
}
