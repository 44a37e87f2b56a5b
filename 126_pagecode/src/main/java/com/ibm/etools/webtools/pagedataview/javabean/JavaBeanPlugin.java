package com.ibm.etools.webtools.pagedataview.javabean;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * The Java bean page data view plug-in's image access (written in: that plug-in is in no part). Keys such as
 * "full/obj16/jbmethod" name icons/full/obj16/jbmethod.gif of the bundle com.ibm.etools.webtools.pagedataview.javabean;
 * when that bundle or icon is missing the missing-image descriptor is used.
 */
public class JavaBeanPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.pagedataview.javabean"; //$NON-NLS-1$

	private static JavaBeanPlugin instance;
	private ImageRegistry imageRegistry;

	public static synchronized JavaBeanPlugin getDefault() {
		if (instance == null)
			instance = new JavaBeanPlugin();
		return instance;
	}

	public Image getImage(String key) {
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null) {
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(String key) {
		return getImageDescriptor(key, "gif"); //$NON-NLS-1$
	}

	public ImageDescriptor getImageDescriptor(String key, String extension) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		URL url = bundle == null ? null : bundle.getEntry("/icons/" + key + "." + extension); //$NON-NLS-1$ //$NON-NLS-2$
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}
}
