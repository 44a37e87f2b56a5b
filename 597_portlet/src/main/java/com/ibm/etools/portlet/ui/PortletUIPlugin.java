package com.ibm.etools.portlet.ui;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The portlet UI plug-in: the shared instance, its logger and the images of the portlet project
 * navigator, read from the plug-in's icons folder.
 */
public class PortletUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.ui"; //$NON-NLS-1$

	private static final String ICONS_FOLDER = "icons/"; //$NON-NLS-1$
	private static final String FULL_FOLDER = "full/"; //$NON-NLS-1$
	private static final String[] EXTENSIONS = { ".gif", ".png" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static PortletUIPlugin plugin;

	public PortletUIPlugin() {
		super();
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static PortletUIPlugin getDefault() {
		return plugin;
	}

	public static Logger getLogger() {
		return Logger.getLogger(PLUGIN_ID);
	}

	/**
	 * The descriptor of the image named by a path under icons/ without its extension, such as
	 * "obj16/PortletType"; a name not found there is looked for under icons/full/. Null when the
	 * plug-in holds no such image.
	 */
	public ImageDescriptor getImageDescriptor(String name) {
		ImageRegistry registry = getImageRegistry();
		ImageDescriptor descriptor = registry.getDescriptor(name);
		if (descriptor == null) {
			URL url = findImage(ICONS_FOLDER + name);
			if (url == null)
				url = findImage(ICONS_FOLDER + FULL_FOLDER + name);
			if (url == null)
				return null;
			descriptor = ImageDescriptor.createFromURL(url);
			registry.put(name, descriptor);
		}
		return descriptor;
	}

	/**
	 * The image named as for getImageDescriptor, made once and kept in the plug-in's image
	 * registry; null when there is no such image.
	 */
	public Image getImage(String name) {
		if (getImageDescriptor(name) == null)
			return null;
		return getImageRegistry().get(name);
	}

	/**
	 * The image of a descriptor, made once and kept in the plug-in's image registry under the
	 * descriptor's own key.
	 */
	public Image getImage(ImageDescriptor descriptor) {
		if (descriptor == null)
			return null;
		String key = descriptor.toString();
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(key);
		if (image == null) {
			registry.put(key, descriptor);
			image = registry.get(key);
		}
		return image;
	}

	private URL findImage(String path) {
		for (int i = 0; i < EXTENSIONS.length; i++) {
			URL url = FileLocator.find(getBundle(), new Path(path + EXTENSIONS[i]), null);
			if (url != null)
				return url;
		}
		return null;
	}
}
