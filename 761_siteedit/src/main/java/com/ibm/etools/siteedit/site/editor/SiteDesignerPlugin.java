/*
 * Plug-in class that stores its instance in the constructor and resolves files inside its bundle
 * to URLs and local file system paths. The path methods convert bundle URLs with
 * FileLocator.toFileURL and return null when that throws IOException. The static helpers return
 * null until the plug-in has been constructed.
 */
package com.ibm.etools.siteedit.site.editor;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SiteDesignerPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.siteedit.site.editor"; //$NON-NLS-1$
	private static SiteDesignerPlugin plugin;

	public SiteDesignerPlugin() {
		plugin = this;
	}
	/**
	 * Resolves the bundle root entry to a file URL and wraps its file part. The result is null
	 * when there is no bundle or the conversion fails.
	 */
	public IPath getInstallTopPath() {
		Path result = null;
		if (getBundle() != null) {
			URL url = null;
			URL installURL = getBundle().getEntry("/"); //$NON-NLS-1$
			try {
				url = FileLocator.toFileURL(installURL);
			} catch (IOException e) {
			}
			if (url != null) {
				String file = url.getFile();
				result = new Path(file);
			}
		}
		return result;
	}
	public static SiteDesignerPlugin getDefault() {
		return plugin;
	}
	/** URL of a file in this plug-in (null when absent). */
	public static URL getResourceURL(IPath path) {
		// FileLocator.find returns null when the bundle has no entry at that path, and that null
		// is passed through to getResourcePath.
		return path == null || plugin == null ? null : FileLocator.find(plugin.getBundle(), path, null);
	}
	/** Local file system path of a file in this plug-in (null when absent). */
	public static IPath getResourcePath(IPath path) {
		URL url = getResourceURL(path);
		try {
			return url == null ? null : new Path(FileLocator.toFileURL(url).getFile());
		} catch (IOException e) {
			return null;
		}
	}
}
