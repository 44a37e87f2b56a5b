package com.ibm.etools.portlet.event;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The portlet event plug-in (com.ibm.etools.portlet.event), written for the build: its instance and
 * its images (icons/NAME.gif, as the callers name them without the extension).
 */
public class EventPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.event"; //$NON-NLS-1$

	private static EventPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static EventPlugin getPlugin() {
		return plugin;
	}

	/** The descriptor of icons/NAME.gif in this bundle; the missing-image descriptor when there is none. */
	public ImageDescriptor getImageDescriptor(String name) {
		URL url = getBundle().getEntry("icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		return url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor();
	}

	/** The image of icons/NAME.gif, made once and kept in the plug-in's image registry. */
	public Image getImage(String name) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(name);
		if (image == null) {
			registry.put(name, getImageDescriptor(name));
			image = registry.get(name);
		}
		return image;
	}
}
