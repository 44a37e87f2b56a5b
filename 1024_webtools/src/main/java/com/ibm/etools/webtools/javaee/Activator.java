package com.ibm.etools.webtools.javaee;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator of com.ibm.etools.webtools.javaee. Images are named by their path under icons/
 * without the .gif extension (for example "full/obj16/showcomplete_tsk") and cached in the plug-in's
 * image registry.
 */
public class Activator extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.javaee"; //$NON-NLS-1$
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

	public static Image getImage(String name) {
		ImageRegistry registry = getDefault().getImageRegistry();
		Image image = registry.get(name);
		if (image == null) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			if (descriptor == null)
				return null;
			registry.put(name, descriptor);
			image = registry.get(name);
		}
		return image;
	}
}
