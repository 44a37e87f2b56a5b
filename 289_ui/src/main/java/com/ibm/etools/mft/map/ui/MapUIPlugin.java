package com.ibm.etools.mft.map.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** Plug-in class of the broker map editor UI (com.ibm.etools.mft.map.ui): images from its icons folder. */
public class MapUIPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.mft.map.ui"; //$NON-NLS-1$
	private static MapUIPlugin instance;

	public MapUIPlugin() { instance = this; }

	public static MapUIPlugin getInstance() { return instance; }

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	/** Descriptor of icons/<path> in this bundle. */
	public ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + path); //$NON-NLS-1$
	}

	/** Image for the descriptor, made once and kept in the plug-in's registry. */
	public Image getImage(ImageDescriptor descriptor) {
		if (descriptor == null) return null;
		String key = descriptor.toString();
		Image image = getImageRegistry().get(key);
		if (image == null) {
			getImageRegistry().put(key, descriptor);
			image = getImageRegistry().get(key);
		}
		return image;
	}
}
