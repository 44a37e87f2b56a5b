package com.ibm.etools.iseries.dds.dom.provider;

import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the DDS model edit plugin. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public final class DdsModelEditPlugin extends EMFPlugin {
	
	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Keep track of the singleton. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public static final DdsModelEditPlugin INSTANCE = new DdsModelEditPlugin();

	/**
	 * Keep track of the singleton. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	private static Implementation plugin;


	private static ResourceBundle mrmResourceBundle = null;

	
	/**
	 * Create the instance. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public DdsModelEditPlugin() {
		// No delegate locators are given, so lookups go only to this plugin's own resources.
		super(new ResourceLocator [] {
		});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * This returns the string corresponding to the given key. Keys starting
	 * with <code>_MRM_</code> are looked up in the MRM resource bundle, all
	 * others in the plugin's resource bundle. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param key
	 *            The resource key.
	 * @return The resource.
	 */
	public String getString(String key) {
		// Keys with the MRM prefix bypass the normal plugin lookup, so a key that has the prefix
		// must exist in the MRM bundle.
		if (key.startsWith("_MRM_")) //$NON-NLS-1$
			return getMrmString(key);
		else
			return super.getString(key);
	}

	/**
	 * This returns the string from the MRM resource bundle corresponding
	 * to the given key. Returns <code>null</code> if the bundle could not
	 * be loaded. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param key
	 *            The resource key.
	 * @return The resource.
	 */
	private String getMrmString(String key) {
		// The MRM bundle is loaded lazily on first use, and only once the Eclipse plugin instance
		// exists; before that this returns null without caching anything.
		if (mrmResourceBundle == null && plugin != null)
			mrmResourceBundle = plugin.loadMrmResourceBundle("plugin_mrm"); //$NON-NLS-1$
		// A failed load leaves the field null, so loading is tried again on the next call.
		if (mrmResourceBundle != null)
			return mrmResourceBundle.getString(key);
		else
			return null;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public static class Implementation extends EclipsePlugin {
		/**
		 * Creates an instance. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			//
			plugin = this;
		}

		/**
		 * Loads the given properties file from the plugin and returns it as a
		 * {@link java.util.ResourceBundle ResourceBundle}, or <code>null</code>
		 * if it could not be loaded.
		 * 
		 * @param bundleName -
		 *            resource bundle name
		 * @return a resource bundle
		 */
		public ResourceBundle loadMrmResourceBundle(String bundleName) {
			ResourceBundle bundle = null;
			try {
				// If the file is not found the URL is null and the exception is caught, so this
				// returns null instead of throwing.
				URL url = Platform.find(getBundle(), new Path(bundleName + ".properties")); //$NON-NLS-1$
				bundle = new PropertyResourceBundle(url.openStream());
			} catch (Exception exc) {
				// Skip property file
				log(exc);
			}
			return bundle;
		}
	}

}
