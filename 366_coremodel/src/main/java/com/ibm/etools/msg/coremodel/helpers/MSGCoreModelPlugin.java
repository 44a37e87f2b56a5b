/*
 * Runs as the core model plugin and as an EMF ResourceLocator, resolving the bundle base URL, icon
 * URLs under "icons/" and localized strings from the bundle's resource bundle. A missing string
 * key falls back to the key itself. The constructor records the singleton that getPlugin returns,
 * so getPlugin gives null until the platform has built the plugin. Naming-service contributors are
 * read once from this bundle's "namingservice" extension point and cached for every later call.
 */
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.resource.mxsd.INamingService;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;

/**
 * 
 * Coremodel plugin
 */
public class MSGCoreModelPlugin extends Plugin implements ResourceLocator {
	public static final String _PLUGIN_ID = "com.ibm.etools.msg.coremodel"; //$NON-NLS-1$

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Keep track of the single instance of this plugin.
	 */
	private static MSGCoreModelPlugin instance;

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MSGCoreModelPlugin.class, "WBIMessageModel");
	
	/**
	 * Null means not yet loaded; an empty array means loaded and nothing usable was found.
	 */
	private static INamingService[] namingServiceContributors = null;

	/**
	 * Returns the single instance of this plugin.
	 */
	public static MSGCoreModelPlugin getPlugin() {
		tc.entry("getPlugin", new Object[] {});

		tc.exit("getPlugin", instance);
		return instance;
	}

	/**
	 * Create the instance.
	 */
	public MSGCoreModelPlugin() {
		super();
		// Set first so the static getPlugin can see this object; a later construction would
		// replace it.
		instance = this;
		tc.entry("MSGCoreModelPlugin");

		tc.exit("MSGCoreModelPlugin");
	}

	/**
	 * Returns the base URL of this plugin.
	 */
	public URL getBaseURL() {
		tc.entry("getBaseURL", new Object[] {});

		// The bundle root, used as the prefix that getImage appends "icons/" to.
		URL url = getBundle().getEntry("/"); //$NON-NLS-1$
		tc.exit("getBaseURL", url);
		return url;
	}

	/**
	 * Returns the URL of the image with the given key in the plugin's icons
	 * folder.
	 * 
	 * @param key
	 *            the image name without extension
	 * @return the image URL
	 */
	public Object getImage(String key) {
		tc.entry("getImage", new Object[] { key });

		try {
			// For example, key "folder" gives <base>icons/folder.gif. Opening and closing the
			// stream proves the file exists; a missing file surfaces as MissingResourceException
			// and a malformed URL as an unchecked WrappedException.
			URL url = new URL(getBaseURL() + "icons/" + key + ".gif");
			url.openStream().close();

			tc.exit("getImage", url);
			return url;
		} catch (MalformedURLException exception) {
			WrappedException wrappedException = new WrappedException(exception);
			tc.exit("getImage", wrappedException);
			throw wrappedException;
		} catch (IOException exception) {
			MissingResourceException missingResourceException = new MissingResourceException(
					CommonPlugin.INSTANCE.getString(
							"_UI_StringResourceNotFound_exception", //$NON-NLS-1$
							new Object[] { key }), this.getClass().getName(),
					key);

			tc.exit("getImage", missingResourceException);
			throw missingResourceException;
		}
	}

	/**
	 * Returns the string from the plugin's resources associated with the given
	 * key.
	 */
	public String getString(String key) {
		tc.entry("getString", new Object[] { key });

		String msg;
		try {
			ResourceBundle bundle = Platform.getResourceBundle(getBundle());
			msg = bundle.getString(key);
			// Even with no arguments, the text goes through MessageFormat, so doubled apostrophes
			// collapse to one and placeholders such as {0} stay as written.
			msg = MessageFormat.format(msg, null);
		} catch (MissingResourceException e) {
			// An unknown key returns the key unchanged instead of failing.
			msg = key;
		}
		tc.exit("getString", key);
		return msg;
	}

	/**
	 * Returns the string from the plugin's resources associated with the given
	 * key with substitutions.
	 */
	public String getString(String key, Object[] substitutions) {
		tc.entry("getString", new Object[] { key, substitutions });

		String msg;
		try {
			ResourceBundle bundle = Platform.getResourceBundle(getBundle());
			msg = bundle.getString(key);
			// Placeholders are filled by position: "Cannot open {0}" with {"a.mxsd"} gives "Cannot
			// open a.mxsd".
			msg = MessageFormat.format(msg, substitutions);
		} catch (MissingResourceException e) {
			msg = key;
		}
		tc.exit("getString", msg);
		return msg;
	}
	
	/**
	 * Synchronized so concurrent first callers load the extensions only once and all receive the
	 * same cached array.
	 */
	public synchronized INamingService[] getNamingServiceContributors()
	{
		if (namingServiceContributors == null)
		{
			// The extension point id is this bundle's symbolic name plus "namingservice".
			IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint(getBundle().getSymbolicName(), 
					"namingservice");
			IExtension[] extensions = ep.getExtensions();
			List iEnablementDelegates = new ArrayList();

			for (int i = 0; i < extensions.length; i++) {
				IExtension extension = extensions[i];
				// Classes load through this plugin's class loader, not the contributing bundle's,
				// so a contributor class must be visible from here.
				ClassLoader loader = getClass().getClassLoader();
				IConfigurationElement[] elements = extension
						.getConfigurationElements();

				for (int j = 0; j < elements.length; j++) {
					String classname = elements[j]
							.getAttribute("class");
					// An element is skipped silently if its class is missing, cannot be
					// instantiated through a no-arg constructor, or is not an INamingService. The
					// remaining ones keep extension and element order.
					try {
						INamingService delegate = (INamingService) loader.loadClass(
								classname).newInstance();
						iEnablementDelegates.add(delegate);
					} catch (Exception e) {
					}
				}
			}
			// The array is sized to the delegates actually loaded; because it is cached,
			// extensions registered afterwards are not picked up.
			namingServiceContributors = new INamingService[iEnablementDelegates
					.size()];
			iEnablementDelegates.toArray(namingServiceContributors);
		}

		return namingServiceContributors;
	}

	// EMF 2 ResourceLocator members: translation is always on for this plug-in's strings.
	public String getString(String key, boolean translate) {
		return getString(key);
	}

	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}
}
