package com.ibm.etools.iwd.ui;

import com.ibm.etools.iwd.core.internal.extensibility.ApplicationTypeCoreProviderRegistry;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The IWD tools UI plug-in: its images (by their path in the plug-in) and the component type
 * providers of the core.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.iwd.ui"; //$NON-NLS-1$

	private static Activator plugin;

	private ApplicationTypeCoreProviderRegistry coreProviderRegistry;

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
			ImageDescriptor descriptor = getImageDescriptor(path);
			if (descriptor == null) {
				return null;
			}
			registry.put(path, descriptor);
			image = registry.get(path);
		}
		return image;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	public synchronized ApplicationTypeCoreProviderRegistry getApplicationTypeCoreProviderRegistry() {
		if (coreProviderRegistry == null) {
			coreProviderRegistry = new ApplicationTypeCoreProviderRegistry();
		}
		return coreProviderRegistry;
	}
}
