package com.ibm.etools.pd.server.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Main plugin class to be used in the desktop.
 */
public class PDServerUtilPlugin extends AbstractUIPlugin {
	// The shared instance.
	private static PDServerUtilPlugin plugin;
	// Resource bundle.
	private ResourceBundle resourceBundle;
/**
 * The constructor.
 */
public PDServerUtilPlugin(IPluginDescriptor descriptor) {
	super(descriptor);
	// getDefault() returns null until this constructor has run, and a later instance replaces the
	// earlier one.
	plugin = this;

	try {
		resourceBundle = ResourceBundle.getBundle("com.ibm.etools.pd.server.util.PDServerUtilPluginResources");//$NON-NLS-1$
	} catch (MissingResourceException e) {
		// A missing bundle leaves resourceBundle null instead of failing plugin construction.
		resourceBundle = null;
	}
}
/**
 * Returns the shared instance.
 */
public static PDServerUtilPlugin getDefault() {
	return plugin;
}
/**
 * Returns the workspace instance.
 */
public static IWorkspace getWorkspace() {
	return ResourcesPlugin.getWorkspace();
}
/**
 * Returns the string from the plugin's resource bundle,
 * or 'key' if not found.
 */
public static String getResourceString(String key) {
	ResourceBundle bundle = PDServerUtilPlugin.getDefault().getResourceBundle();
	try {
		return bundle.getString(key);
	} catch (MissingResourceException e) {
		// An unknown key comes back unchanged, so the caller gets the key itself as display text.
		return key;
	}
}
/**
 * Returns the plugin's resource bundle,
 */
public ResourceBundle getResourceBundle() {
	return resourceBundle;
}
}
