/*
 * Eclipse plug-in class that keeps the running instance for static access and resolves GIF icons
 * from its bundle by short key.
 */
package com.ibm.etools.jve.internal.datasources.core;

import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

public class DataSourcesPlugin extends Plugin {

	private static DataSourcesPlugin PLUGIN;

	public DataSourcesPlugin() {
		super();
		// The platform creates this instance, so getPlugin returns null until the plug-in has been
		// constructed.
		PLUGIN = this;
	}

	public static DataSourcesPlugin getPlugin() {
		return PLUGIN;
	}
	
	public ImageDescriptor getImageDescriptor(String key) {
		// A key of "foo" resolves to icons/full/foo.gif in this bundle. If nothing is found, the
		// platform's missing-image descriptor is returned instead of null.
		URL url =Platform.find(getBundle(), new Path("icons/full/" + key + ".gif")); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) 
			return ImageDescriptor.createFromURL(url);
		return ImageDescriptor.getMissingImageDescriptor();
	}
	
}
