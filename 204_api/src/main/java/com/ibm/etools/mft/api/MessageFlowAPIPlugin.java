package com.ibm.etools.mft.api;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class.
 */
public final class MessageFlowAPIPlugin extends AbstractUIPlugin {
    /**
     * The notice is held as a constant so it stays in the class file; nothing reads it at runtime.
     */
    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Set by the constructor when the platform instantiates the plug-in, so later static lookups
	 * normally find it already filled.
	 */
	private static MessageFlowAPIPlugin instance;

	public static final String NODE_EXT_ID = "nodes";
	
	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.api";

	/**
	 * Gets the class loader for a specified plugin.
	 */
	public static final ClassLoader getClassLoader(String pluginId) {

		// A null id fails this assertion at once, before any platform lookup.
		Assert.isNotNull(pluginId);

		// get the class loader...
		ClassLoader loader = null;

		// if the plugin cannot be found, then the class loader
		// will be null...
		Plugin plugin = Platform.getPlugin(pluginId);

		// An unknown plug-in id leaves the loader null, and getResourceBundle then passes that
		// null on to ResourceBundle.getBundle.
		if (plugin != null) {
			loader = plugin.getDescriptor().getPluginClassLoader();
		} // end if

		// ...return the loader
		return loader;

	} // end of getClassLoader(String)

	/**
	 * This lazily looks up the plug-in by PLUGIN_ID if the constructor has not yet run. A
	 * CoreException is swallowed, so callers can still receive null.
	 */
	public static final MessageFlowAPIPlugin getInstance() {
		if (instance == null) {
			try {
				// The cast holds only while PLUGIN_ID names this plug-in's own descriptor.
				instance = (MessageFlowAPIPlugin) MessageFlowAPIPlugin.getInstance(MessageFlowAPIPlugin.PLUGIN_ID);
			} catch (CoreException ce) {
			}
		}
		return instance;
	}

	/**
	 * Asking the descriptor for its plug-in object activates the plug-in if it is not yet running.
	 * The lookup assumes the id is installed, because the result of Platform.getPlugin is
	 * dereferenced without a null check.
	 */
	public static final Plugin getInstance(String pluginId) throws CoreException {

		Assert.isNotNull(pluginId);

		// get the plug-in and its descriptor...
		IPluginDescriptor pluginDescriptor = Platform.getPlugin(pluginId).getDescriptor();

		// get the plugin and realize it...
		return pluginDescriptor.getPlugin();

	} // end of getInstance(String)

	/**
	 * Returns a resource bundle for a specified plugin.
	 */
	public static final ResourceBundle getResourceBundle(String bundleName, String pluginId) {
		// Both names are asserted up front, so a null argument fails here rather than inside the
		// bundle lookup.
		Assert.isNotNull(bundleName);
		Assert.isNotNull(pluginId);

		// get the resource bundle...
		ResourceBundle bundle = null;

		// get the class loader...
		ClassLoader loader = getClassLoader(pluginId);

		// ...get the resource bundle...
		bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), loader);

		// ...return the bundle
		return bundle;

	} // end of getResourceBundle(String, String)

	/**
	 * Recording the instance here lets getInstance return it without a registry lookup.
	 */
	public MessageFlowAPIPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		instance = this;

	}

	/**
	 * Get the image denoted by <code>key</code>.
	 * 
	 * @return Image
	 */
	public Image getImage(String key) {
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(key);

		// Descriptors are registered on first request only, so later calls reuse the cached Image
		// that the registry owns and disposes.
		if (image == null) {
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		} // end if

		return image;

	} // end of getImage(String)

	/**
	 * Returns the descriptor of the image named <code>key</code> in the
	 * plug-in's icons folder.
	 * 
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		ImageDescriptor imageDescriptor;

		// For example, with key "node.gif" the image is resolved from "<install>/icons/node.gif".
		// The trailing slash on "icons/" is needed, because without it the relative resolution
		// would replace the last segment.
		try {
			// return an image descriptor reference from an image in the
			// plug-in's icons/ folder
			URL url = new URL(getDescriptor().getInstallURL(), "icons/");
			imageDescriptor = ImageDescriptor.createFromURL(new URL(url, key));
		} catch (MalformedURLException mue) {
			// A malformed URL yields the platform's placeholder image instead of null, so callers
			// always get a descriptor.
			imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
		} // end of try/catch

		return imageDescriptor;

	} // end of getImageDescriptor(String)

	/**
	 * Returns the resource bundle associated with this plugin.
	 */
	public final ResourceBundle getResourceBundle() {

		// This returns the bundle declared by the plug-in descriptor, unlike the static variant,
		// which loads a bundle by name through another plug-in's class loader.
		return getDescriptor().getResourceBundle();

	} // end of getResourceBundle()

	/** convenience method for access to the current shell. */
	public final Shell getShell() {
		IWorkbench wb = this.getWorkbench();
		// Each step can be null, for example with no workbench or no active window, and then null
		// is returned instead of a shell.
		if (wb == null)
			return null;
		IWorkbenchWindow ww = wb.getActiveWorkbenchWindow();
		if (ww == null)
			return null;
		return ww.getShell();
	}

}
