package com.ibm.etools.msg.trace.eclipse;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class EclipseTracePlugin extends Plugin {
	public static final String copyright = "Licensed Material - Property of Example " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	// The shared instance.
	private static EclipseTracePlugin instance;
	
	// Plugin ID
	private static final String PLUGIN_ID = "com.ibm.etools.msg.trace.eclipse.EclipsePluginResources";
	// Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Returns the shared instance.
	 */
	static public EclipseTracePlugin getDefault() {
		// Set only by the constructor, so this is null until the platform has created the plugin.
		return instance;
	}

	/**
	 * Common code to return a NLS'ed string.
	 * 
	 * @param key
	 *            the key used to lookup in the resource bundle.
	 * @return The resource string.
	 */
	public static String getResourceString(String key) {
		EclipseTracePlugin plugin = EclipseTracePlugin.getDefault();
		String strReturn;
		// The bundle is null when loading failed in the constructor, and getString on it then
		// throws a NullPointerException rather than falling back to the key.
		ResourceBundle bundle = plugin.getResourceBundle();

		try {
			strReturn = bundle.getString(key);
		} catch (MissingResourceException mre) {
			// A missing key is returned as the text itself, so the caller still gets a readable
			// value instead of an exception.
			strReturn = key;
		}

		return strReturn;
	}

	/**
	 * Return the Eclipse workspace.
	 */
	static public IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * The constructor.
	 * 
	 * @param pluginDescriptor
	 *            The platform plugin descriptor.
	 */
	public EclipseTracePlugin(IPluginDescriptor pluginDescriptor) {
		super(pluginDescriptor);
		// Published before the bundle is loaded, so getDefault works even if bundle loading fails.
		instance = this;

		try {
			this.resourceBundle = ResourceBundle.getBundle(PLUGIN_ID);
		} catch (MissingResourceException x) {
			// A missing bundle leaves the plugin usable; lookups must then cope with a null
			// bundle.
			this.resourceBundle = null;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return this.resourceBundle;
	}

}
