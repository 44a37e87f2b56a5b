/*
 * Keeps the running plug-in instance in a static field, set by the constructor and cleared on
 * stop, and serves palette images from the plug-in's image registry, loading each one the first
 * time it is asked for.
 */
package com.ibm.etools.webtools.customtag.support.common;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The custom tag plug-in: palette images (icons/palette/small/&lt;name&gt;.gif) in its image registry. */
public class CustomTagSupportPlugin extends AbstractUIPlugin {
	private static CustomTagSupportPlugin plugin;

	public CustomTagSupportPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static CustomTagSupportPlugin getDefault() {
		return plugin;
	}

	public Image getImage(String name) {
		ImageRegistry registry = getImageRegistry();
		// Each name is registered only once; a gif that is not in the bundle is registered with
		// the missing-image descriptor, so later calls return that image without searching the
		// bundle again.
		if (registry.getDescriptor(name) == null) {
			URL url = FileLocator.find(getBundle(), new Path(InstallLocationUtil.SMALL_ICON_FOLDER + name + ".gif"), null); //$NON-NLS-1$
			registry.put(name, url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url));
		}
		return registry.get(name);
	}
}
