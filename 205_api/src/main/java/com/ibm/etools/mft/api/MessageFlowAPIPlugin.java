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
 * The plugin class using the Eclipse API.
 */
public final class MessageFlowAPIPlugin extends AbstractUIPlugin {
	
	public static final String copyright =
			"Licensed Material - Property of Example Corp "               +
			"5724-E11, 5724-E26 "                                +
			"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "     +
			"US Government Users Restricted Rights - Use,"  +
			"duplication or disclosure restricted "         +
			"by GSA ADP Schedule Contract with Example Corp.";

	/** The ID of this plugin */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.api"; //$NON-NLS-1$
	public static final String NODE_EXT_ID = "nodes"; //$NON-NLS-1$

	public MessageFlowAPIPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Sets the shared instance when the platform constructs the plugin, so getInstance
		// normally finds it without a lookup.
		instance = this;
	}
	
	/**
	 * Answers the class loader for the plugin with the given plugin id.
	 */
	public static final ClassLoader getClassLoader(String pluginId) {
		Assert.isNotNull(pluginId);
		ClassLoader loader = null;
		// Returns null when no plugin with this id is installed, so the loader stays null in that
		// case.
		Plugin plugin = Platform.getPlugin(pluginId);
		if (plugin != null) {
			loader = plugin.getDescriptor().getPluginClassLoader();
		}
		return loader;		
	}
	
	/**
	 * Answers the image with the given key, loading it into the image
	 * registry on first use.
	 */
	public Image getImage(String key) {		
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null) {
			// The descriptor may be null for a malformed URL; the second get then still returns
			// null rather than an image.
			imageRegistry.put(key, getImageDescriptor(key));
			image = imageRegistry.get(key);
		}
		return image;
	}

	/**
	 * Answers the image descriptor for the given file under the plugin's
	 * icons folder, or null if the URL is malformed.
	 */
	public ImageDescriptor getImageDescriptor(String key) {		
		URL url;
		try {
			// The trailing slash matters: without it the relative key would replace the last path
			// segment instead of resolving inside icons.
			url = new URL(getDescriptor().getInstallURL(), "icons/"); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(new URL(url, key)); 
		} catch (MalformedURLException e) {
			return null;
		}
	}
	
	/** Shared instance */
	private static MessageFlowAPIPlugin instance;
	
	/**
	 * Answers the default instance of the plugin.
	 */
	public static final MessageFlowAPIPlugin getInstance() {
		if (instance == null) {
			try {
				// Fallback lookup for when the constructor has not run yet; a CoreException leaves
				// instance null, so callers must handle a null result.
				instance = (MessageFlowAPIPlugin) getInstance(MessageFlowAPIPlugin.PLUGIN_ID);
			} catch (CoreException e) {
				// The instance was not instantiated
			}
		}
		return instance;		
	}
	
	/**
	 * Answers the plugin class instance with the given plugin id.
	 */
	public static final Plugin getInstance(String pluginId) throws CoreException {
		Assert.isNotNull(pluginId);
		// Throws NullPointerException rather than CoreException when no plugin with this id is
		// installed.
		return Platform
					.getPlugin(pluginId)
					.getDescriptor()
					.getPlugin();
	}

	/**
	 * Answers the resource bundle.
	 */
	public final ResourceBundle getResourceBundle() {
		return getDescriptor().getResourceBundle();
	}
	
	/**
	 * Answers the resource bundle of the plugin with the given base name.
	 */
	public static final ResourceBundle getResourceBundle(String baseName, String pluginId) {
		Assert.isNotNull(baseName);
		Assert.isNotNull(pluginId);
		ResourceBundle bundle = null;
		ClassLoader classLoader = getClassLoader(pluginId);
		// If the plugin is missing, classLoader is null and the bundle is looked up through the
		// bootstrap loader; a missing bundle throws MissingResourceException.
		bundle = ResourceBundle.getBundle(baseName, Locale.getDefault(), classLoader);
		return bundle;
	}

	/**
	 * Answers the currently active workbench shell in which this is
	 * running.
	 */
	public final Shell getShell() {
		IWorkbench workbench = getWorkbench();
		if (workbench == null) {
			// Callers must accept null when there is no workbench or no active window, e.g. during
			// startup or shutdown.
			return null;
		}
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		return window.getShell();
	}		
}
