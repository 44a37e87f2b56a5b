package com.ibm.etools.jsf.extended;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * UI plugin whose single live instance is kept in a static field set by the constructor.
 */
public class ExtendedPlugin extends AbstractUIPlugin {

	// The shared instance.
	private static ExtendedPlugin plugin;

	/**
	 * The constructor takes an IPluginDescriptor which was originally passed
	 * to the plugin, and registers this instance as the shared one.
	 */
	public ExtendedPlugin() {
		super();
		// Registers this instance so static helpers can reach it; getDefault returns null until
		// the constructor has run.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static ExtendedPlugin getDefault() {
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
		// Throws if the plugin has not been constructed, because getDefault would still be null.
		ResourceBundle bundle = ExtendedPlugin.getDefault().getResourceBundle();
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e){
			// Falling back to the key keeps callers from receiving null for a missing entry.
			return key;
		}
	}

	/**
	 * Returns the image icons/NAME.gif of this plug-in, kept in the plug-in's image registry (as
	 * JsfPlugin.getImage1 does for the JSF plug-in).
	 */
	public Image getImage(String name) {
		ImageRegistry reg = getImageRegistry();
		Image img = reg.get(name);
		if (img == null) {
			reg.put(name, ImageDescriptor.createFromURL(getBundle().getEntry("icons/" + name + ".gif"))); //$NON-NLS-1$ //$NON-NLS-2$
			img = reg.get(name);
		}
		return img;
	}

	/**
	 * Returns the plugin's resource bundle. 
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	/**
	 * Never assigned here, so getResourceBundle returns null unless a subclass sets it.
	 */
	private ResourceBundle resourceBundle;

}
