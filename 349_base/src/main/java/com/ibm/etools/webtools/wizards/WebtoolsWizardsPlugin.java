package com.ibm.etools.webtools.wizards;

import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Entry of the web region wizard framework: the workspace its wizards work in and the images
 * (icons/&lt;key&gt;.gif of the bundle that holds this class) its field tables show.
 */
public class WebtoolsWizardsPlugin {

	private static WebtoolsWizardsPlugin instance;

	private ImageRegistry imageRegistry;

	private WebtoolsWizardsPlugin() {
	}

	public static synchronized WebtoolsWizardsPlugin getDefault() {
		if (instance == null)
			instance = new WebtoolsWizardsPlugin();
		return instance;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/** The image icons/&lt;key&gt;.gif, made once and kept; null when the bundle has no such icon. */
	public synchronized Image getImage(String key) {
		if (key == null)
			return null;
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null) {
			Bundle bundle = FrameworkUtil.getBundle(WebtoolsWizardsPlugin.class);
			URL url = bundle == null ? null : FileLocator.find(bundle, new Path("icons/" + key + ".gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
			if (url == null)
				return null;
			imageRegistry.put(key, ImageDescriptor.createFromURL(url));
			image = imageRegistry.get(key);
		}
		return image;
	}
}
