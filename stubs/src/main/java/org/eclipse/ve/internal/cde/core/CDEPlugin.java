package org.eclipse.ve.internal.cde.core;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Stand-in for the visual editor's common diagram plug-in (not served): loads images from a
 * plug-in's bundle or from a URL string.
 */
public class CDEPlugin {

	/** Creates the image at the given bundle-relative path of the plug-in; null when the file is missing. */
	public static Image getImageFromPlugin(Plugin plugin, String path) {
		URL url = plugin.getBundle().getEntry(path);
		return url == null ? null : ImageDescriptor.createFromURL(url).createImage(false);
	}

	/** Creates the image the URL string names; null when it is malformed or unreadable. */
	public static Image getImageFromURLString(String url) {
		try {
			return ImageDescriptor.createFromURL(new URL(url)).createImage(false);
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}
}
