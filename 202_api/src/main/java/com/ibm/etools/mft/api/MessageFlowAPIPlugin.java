package com.ibm.etools.mft.api;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/** Plugin class for the message flow plugin.*/
public final class MessageFlowAPIPlugin extends AbstractUIPlugin {
	/** The copyright */
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " +
	"(c)Copyright Acme Software 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	/**
	 * Set by the constructor when the platform creates the plugin. It stays null until then.
	 */
	private static MessageFlowAPIPlugin instance;
	
	public static final String NODE_EXT_ID = "nodes";
	
	public static final String PLUGIN_ID = "com.ibm.etools.mft.api"; //$NON-NLS-1$

	/**
	 * Retrieves the ClassLoader responsible for loading classes from the specified plugin
	 *
	 * @param pluginId the <em>non-null</em> plugin identifier.
	 * @return the <em>nullable</em> class loader for the plugin. the value will <b>null</b>
	 *         if the identified plugin doesn't exist, has failed to load, or doesn't track
	 *         the identified bundle.
	 */
	public static final ClassLoader getClassLoader(String pluginId) {
		// Fails fast on a null id instead of returning a misleading null loader.
		Assert.isNotNull(pluginId);

		ClassLoader classLoader = null;

		// The result is discarded; getPlugin and getDescriptor below are deprecated Eclipse APIs.
		Platform.getBundle(pluginId);
		Bundle plugin = Platform.getBundle(pluginId);
		if (plugin != null) {
			classLoader = plugin.adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader();
		}

		return classLoader;
	}

	/**
	 * Loads a class from a specified plugin or bundle
	 *
	 * @param pluginId  the <em>non-null</em> plugin identifier that should contain the
	 *                  class.
	 * @param className the <em>non-null</em> class name.
	 * @return the <em>nullable</em> class. the value will be <b>null</b> if the class
	 *         or plugin/bundle is not found.
	 */
	public static final Class loadClass(String pluginId, String className) {
		Class clazz = null;

		// A null bundle means the id is unknown, and null is returned. Only ClassNotFoundException
		// is caught.
		Bundle bundle = Platform.getBundle(pluginId);
		if (bundle != null) {
			try {
				clazz = bundle.loadClass(className);
			} catch (ClassNotFoundException ignore) {}	// exception will be thrown if the class name is incorrect.
		}

		return clazz;
	}

	/**
	 * Retrieves the singleton instance of the plugin
	 *
	 * @return the <em>nullable</em> message flow API plugin.
	 */
	public static final MessageFlowAPIPlugin getInstance() {
		// getInstance(String) only returns the same field, so this can still return null before
		// the constructor runs.
		if(instance == null) {
			instance = (MessageFlowAPIPlugin) getInstance(MessageFlowAPIPlugin.PLUGIN_ID);
		}

		return instance;
	}

	/**
	 * @param pluginId The plugin id, ignored
	 * @return the shared plugin instance, or null if it has not been created yet.
	 */
	public static final Plugin getInstance(String pluginId) {
		// The id is ignored; the shared field is returned.
		return instance;
	}

	/**
	 * Locates and loads a ResourceBundle relative to the specified plugin
	 *
	 * @param baseName the fqn of the resource bundle
	 * @param pluginId the id of the plugin that contains the resource bundle
	 * @return the <em>nullable</em> resource bundle
	 */
	public static final ResourceBundle getResourceBundle(String baseName, String pluginId) {
		Assert.isNotNull(baseName);
		Assert.isNotNull(pluginId);

		ResourceBundle bundle = null;

		Bundle bundle1 = Platform.getBundle(pluginId);
		if (bundle1 != null) {
			URL[] urls = null;

			// The bundle root is resolved to a real URL so URLClassLoader can read from it. If
			// resolving fails, the unresolved URL is used.
			URL baseUrl = bundle1.getEntry("/"); //$NON-NLS-1$
			try {
				baseUrl = FileLocator.resolve(baseUrl);
			} catch (IOException ignore) {}

			// An optional national-language jar under the $nl$ path. Its URL is added after the
			// bundle root, so the root is searched first.
			URL nlJarUrl = FileLocator.find(bundle1, new Path("$nl$/nl1.jar"), null); //$NON-NLS-1$
			if (nlJarUrl != null) {
				try {
					nlJarUrl = FileLocator.resolve(nlJarUrl);
				} catch (IOException ignore) {}
			}
			
			if (nlJarUrl != null) {
				urls = new URL[] {baseUrl, nlJarUrl};
			} else {
				urls = new URL[] {baseUrl};
			}

			// A separate loader is used so that properties files in the bundle root and the NL jar
			// are found. Each call creates a new loader.
			URLClassLoader loader = new URLClassLoader(urls);
			try {
				// A bundle that is missing for the default locale gives null instead of an
				// exception.
				bundle = ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
			} catch (MissingResourceException e) {
				bundle = null;
			}
		}

		return bundle;
	}

	/**
	 * Constructs a new instance of this plugin.
	 */
	public MessageFlowAPIPlugin() {
		instance = this;
	}
	/**
	 * Method getImage.
	 * @param key
	 * @return Image
	 */
	public Image getImage(String key) {
		ImageRegistry registry = getImageRegistry();
		// The image is created lazily and cached in the plugin's registry, which owns it and
		// disposes it.
		Image image = registry.get(key);
		if (image == null) {
			// An image that doesn't exist gets a descriptor anyway; the registry then returns
			// whatever that descriptor produces.
			registry.put(key, getImageDescriptor(key));
			image = registry.get(key);
		}
		return image;
	}
	/**
	 * Method getImageDescriptor.
	 * @param img
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String img) {
		try {
			URL baseUrl = getBundle().getEntry("/"); //$NON-NLS-1$
			// The trailing slash is needed; without it the URL resolved next would replace "icons"
			// instead of adding to it.
			URL iconUrl = new URL(baseUrl, "icons/"); //$NON-NLS-1$
			URL url = new URL(iconUrl, img);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			// A malformed key gives the placeholder image instead of failing.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	/**
	 * Gets the resourceBundle.
	 * @return Locale-specific resource bundle
	 */
	public final ResourceBundle getResourceBundle() {
		// The bundle's localized plugin resources, not the one built by getResourceBundle(String,
		// String).
		return Platform.getResourceBundle(getBundle());
	}

	/**
	 * Returns the <em>nullable</em> shell associated with the active
	 * application window.
	 *
	 * @return the <em>nullable</em> shell associated with the active
	 *         application window. if no window has been created, or
	 *         it has already been closed, this method returns
	 *         <b>null</b>.
	 */
	public final Shell getShell() {
		// This can be null when no workbench is running, such as in headless use.
		IWorkbench workbench = getWorkbench();
		if (workbench == null) {
			return null;
		}

		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}

		return window.getShell();
	}
}
