package com.ibm.etools.pd.sd.viewer;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * The images of the sequence diagram plug-in, read from its icons folder by file name (action
 * images from icons/&lt;type&gt;/); an image is made once and kept.
 */
public class SDPluginImages {

	private static ImageRegistry registry;

	private SDPluginImages() {
	}

	private static ImageDescriptor find(String path) {
		SDPlugin plugin = SDPlugin.getDefault();
		Bundle bundle = plugin == null ? null : plugin.getBundle();
		URL url = bundle == null ? null : FileLocator.find(bundle, new Path(path), null);
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}

	/** The image icons/&lt;name&gt;. */
	public static synchronized Image getImage(String name) {
		if (registry == null) {
			registry = new ImageRegistry();
		}
		Image image = registry.get(name);
		if (image == null) {
			registry.put(name, find("icons/" + name)); //$NON-NLS-1$
			image = registry.get(name);
		}
		return image;
	}

	/** Sets the action's image from icons/&lt;type&gt;/&lt;name&gt;. */
	public static void setImageDescriptors(IAction action, String type, String name) {
		action.setImageDescriptor(find("icons/" + type + "/" + name)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
