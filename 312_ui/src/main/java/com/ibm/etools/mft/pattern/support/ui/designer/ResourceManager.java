package com.ibm.etools.mft.pattern.support.ui.designer;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Images held in plug-ins, loaded once and shared: callers must not dispose them.
 */
public final class ResourceManager {

	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

	private ResourceManager() {
	}

	/**
	 * The image at the path inside the plug-in, or null when the plug-in or the file is missing.
	 */
	public static synchronized Image getPluginImage(String pluginId, String path) {
		String key = pluginId + '/' + path;
		Image image = IMAGES.get(key);
		if (image == null) {
			Bundle bundle = Platform.getBundle(pluginId);
			URL url = bundle == null ? null : bundle.getEntry(path);
			if (url == null) {
				return null;
			}
			image = ImageDescriptor.createFromURL(url).createImage(false);
			if (image != null) {
				IMAGES.put(key, image);
			}
		}
		return image;
	}

	/**
	 * The descriptor of the image at the path inside the plug-in, or null when the plug-in or the file is missing.
	 */
	public static ImageDescriptor getPluginImageDescriptor(String pluginId, String path) {
		Bundle bundle = Platform.getBundle(pluginId);
		URL url = bundle == null ? null : bundle.getEntry(path);
		return url == null ? null : ImageDescriptor.createFromURL(url);
	}
}
