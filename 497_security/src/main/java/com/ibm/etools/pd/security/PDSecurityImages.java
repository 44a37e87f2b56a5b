package com.ibm.etools.pd.security;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * The images of the plug-in, read from its icons folder by file name. An image is made once and
 * kept until the plug-in stops (shutdown); a name the plug-in has no file for gives the missing
 * image.
 */
public class PDSecurityImages {

	private static ImageRegistry registry;

	public static ImageDescriptor getImageDescriptor(String name) {
		PDSecurityPlugin plugin = PDSecurityPlugin.getDefault();
		Bundle bundle = plugin == null ? null : plugin.getBundle();
		URL url = bundle == null ? null : FileLocator.find(bundle, new Path("icons/" + name), null); //$NON-NLS-1$
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}

	public static synchronized Image getImage(String name) {
		if (registry == null) {
			registry = new ImageRegistry();
		}
		Image image = registry.get(name);
		if (image == null) {
			registry.put(name, getImageDescriptor(name));
			image = registry.get(name);
		}
		return image;
	}

	/** Releases the images. */
	public static synchronized void shutdown() {
		if (registry != null) {
			registry.dispose();
			registry = null;
		}
	}
}
