package com.ibm.etools.pd.sd.viewer;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.FrameworkUtil;

public class SDPlugin extends AbstractUIPlugin {

	//The shared instance.
	private static SDPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;

	public static final String PROFILE_AGENT = "Java Profiling Agent";

	/**
	 * The constructor.
	 */
	public SDPlugin() {
		super();
		// The static instance is set in the constructor, so getDefault() returns null until the
		// platform has created the plugin.
		plugin = this;
		try {
			resourceBundle = Platform.getResourceBundle(FrameworkUtil.getBundle(SDPlugin.class));
		} catch(MissingResourceException x) {
			// A missing bundle is allowed; getString then returns keys unchanged.
			resourceBundle = null;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static SDPlugin getDefault() {
		return plugin;
	}
   
	/**
	 * Returns the unique identifier of this plugin
	 */ 
	public static String getPluginId() {
		// Fails with a NullPointerException if called before the plugin is constructed.
		return SDPlugin.getDefault().getBundle().getSymbolicName();
	}
    
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getString(String key) {
		// Any lookup failure returns the key itself, so callers always get a non-null string for a
		// non-null key.
		ResourceBundle bundle = SDPlugin.getDefault().getResourceBundle();
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch(MissingResourceException e) {
			return key;
		}
	}   

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
    
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
    
/**
 * Sequence Diagram plugin preferences.
 */
    protected void initializeDefaultPreferences(IPreferenceStore preferenceStore) {
        // The default value for the filter self call connections preference.
        preferenceStore.setDefault(SDConstants.FILTER_SELF_CALL, true);
}
}
