package com.ibm.etools.sdo.ui.internal;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The SDO tools UI plug-in: its id (the bundle's symbolic name), which names its extension points
 * (WASRuntimeLocator, SDOResolutionHelper), and its images, read by name from icons/.
 */
public class SDOUiPlugin extends AbstractUIPlugin {
	private static SDOUiPlugin plugin;

	public SDOUiPlugin() {
		plugin = this;
	}

	public static SDOUiPlugin getDefault() {
		return plugin;
	}

	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The image icons/&lt;name&gt;.gif of this plug-in, loaded once; null when there is none. */
	public Image getImage(String name) {
		ImageRegistry images = getImageRegistry();
		Image image = images.get(name);
		if (image == null) {
			ImageDescriptor d = imageDescriptorFromPlugin(getPluginID(), "icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			if (d != null) {
				images.put(name, d);
				image = images.get(name);
			}
		}
		return image;
	}
}
