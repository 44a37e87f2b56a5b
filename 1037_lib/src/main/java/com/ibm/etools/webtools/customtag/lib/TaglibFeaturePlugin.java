package com.ibm.etools.webtools.customtag.lib;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class TaglibFeaturePlugin extends AbstractUIPlugin {

	// The shared instance.
	private static TaglibFeaturePlugin plugin;

	/**
	 * The constructor.
	 */
	public TaglibFeaturePlugin() {
		super();
		// The shared instance is set when the platform constructs the plugin, so getDefault
		// returns null before that.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static TaglibFeaturePlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string for this plugin id.
	 */
	public static final String getPluginID() {
		// Fails with a NullPointerException if called before the plugin instance exists.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the file system location of this plugin's root, or null if it
	 * cannot be resolved.
	 */
	public static IPath getInstallLocation() {
		IPath installPath = null;
		try {
			// The empty path locates the bundle root; toFileURL may extract the bundle to a local
			// file so a file system path exists.
			String location = FileLocator.toFileURL(FileLocator.find(getDefault().getBundle(), new Path(""), null)).getPath();
			installPath = new Path(location);
		} catch (IOException e) {
			// A failure is only printed, and null is returned to the caller.
			e.printStackTrace();
		}
		return installPath;
	}

	/**
	 * Returns the URL of this plugin.
	 */
	public static URL getInstallURL() {
		// This is a bundle entry URL, not necessarily a file URL, unlike getInstallLocation.
		return getDefault().getBundle().getEntry("/");
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
}
