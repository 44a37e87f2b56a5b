/*
 * Eclipse plugin activator that stores its instance in a static field when constructed and, on
 * start, loads the string resources from $nl$/ISeriesLogAdapterResources.properties in the bundle.
 * The static lookups return the bundle text for a key, or the key itself when the bundle failed to
 * load or has no such entry. ISeriesLogUtil sends its lookups here when isRunningWorkbench is
 * true.
 */
package com.ibm.etools.iseries.logging.adapter;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * ISeriesLogAdapterPlugin is the plugin for iSeries log adapter.
 */
public class ISeriesLogAdapterPlugin extends Plugin {

	public static final String copyright = "(c) Copyright Example Vendor 2005."; //$NON-NLS-1$

	private static ISeriesLogAdapterPlugin plugin;
	private static ResourceBundle resourceBundle = null;

	/**
	 * The name of the file containing the strings resources that this plugin uses
	 */
	private static final String STRING_RESOURCES_FILENAME = IISeriesLogAdapterConstant.ISERIES_LOG_ADAPTER_PLUGIN_NAME_PROPERTY;
	
	/**
	 * Constructor
	 */
	public ISeriesLogAdapterPlugin() {
		super();
		// getDefault returns null until this constructor has run.
		plugin = this;
	}
	
	public void start(BundleContext context) throws Exception {
		super.start(context);

		try{
			IPath path = new Path("$nl$/" + STRING_RESOURCES_FILENAME + ".properties"); //$NON-NLS-1$ //$NON-NLS-2$
			URL url = Platform.find(getBundle(), path);
			// Any failure, including a missing file that leaves url null, is caught and leaves
			// resourceBundle null, so every lookup falls back to returning its key.
			resourceBundle = new PropertyResourceBundle(url.openStream());
		}
		catch (Exception e){
			resourceBundle = null;
		}			
	}
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);		
	}
	
	public static ISeriesLogAdapterPlugin getDefault() {
		return plugin;
	}	

	public static String getResourceString(String key) {
		ResourceBundle bundle = getResourceBundle();
		try {
			return bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the raw bundle text; ISeriesLogUtil.getResourceString(key, Vector) is the method
	 * that fills %1, %2 and so on.
	 */
	public static String getResourceString(String key, Vector subSitutions) {
		String msg = key;
		ResourceBundle bundle = getResourceBundle();
		try {
			msg = bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
		return msg;
	}

	/**
	 * Returns the plugin's resource bundle.
	 */	
	public static ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
