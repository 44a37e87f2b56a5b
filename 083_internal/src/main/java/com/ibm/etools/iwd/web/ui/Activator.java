package com.ibm.etools.iwd.web.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The IWD tools UI plug-in of the Web component type: its images, by their path in the plug-in.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.iwd.web.ui"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/** The image of the plug-in's file at the path, made once and kept in the image registry. */
	public Image getImage(String path) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
			if (descriptor == null) {
				return null;
			}
			registry.put(path, descriptor);
			image = registry.get(path);
		}
		return image;
	}
}
