package com.ibm.etools.lmc.server.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator of the LMC server core plug-in.
 */
public class LMCServerPlugin implements BundleActivator {

	/**
	 * Store the plugin bundle context instance
	 */
	private static BundleContext context;

	/**
	 * Return the plugin bundle context instance
	 */
	static BundleContext getContext() {
		// Holds null before start and after stop, so callers that dereference it outside that
		// window fail.
		return context;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		// Clearing the reference makes getBundle throw NullPointerException after stop rather than
		// use a stale context.
		context = null;
	}

	/**
	 * The plugin id
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.lmc.server.core";

	/**
	 * Return the plugin bundle instance
	 */
	public static Bundle getBundle() {
		return getContext().getBundle();
	}

	/**
	 * Return the plugin resource string for the given key.
	 * 
	 * @return The resource string, or the key itself if not found.
	 */
	public static java.lang.String getResource(java.lang.String key) {
		try {
			return Platform.getResourceString(getBundle(), key);
		} catch (Exception e) {
			// Any failure, including the null context after stop, falls back to the key so callers
			// always get a non-null string for a non-null key.
			return key;
		}
	}

	/**
	 * Nothing here ever assigns this field, so getResourceStr returns its key unchanged.
	 */
	private static ResourceBundle resourceStrs = null;

	/**
	 * Return the plugin resource string for the given key.
	 * 
	 * @return java.lang.String The resource string, or the key itself if not
	 *         found
	 */
	public static java.lang.String getResourceStr(java.lang.String curKey) {
		// A null key or absent bundle returns the key itself, which may be null.
		java.lang.String valueStr = curKey;
		if ((getResourceStrs() != null) && (curKey != null)) {
			try {
				valueStr = getResourceStrs().getString(curKey);
			} catch (MissingResourceException exc1) {
				valueStr = curKey;
			}
		}
		return valueStr;
	}

	/**
	 * Return the plugin resource bundle, if it exists. This property cannot be
	 * used to determine if the plugin itself has a resources bundle. If this
	 * method returns null, this does not mean that the plugin does not have a
	 * resource bundle.
	 * 
	 * @return The plugin resource bundle
	 */
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}
}
