package com.ibm.etools.mdl.egl.rdb;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class of com.ibm.etools.mdl.egl.rdb: the shared instance, the strings of the plug-in's
 * properties and the location of the plug-in's files.
 */
public class MdlRDBPlugin extends AbstractUIPlugin {

	// The shared instance.
	private static MdlRDBPlugin plugin;

	public MdlRDBPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static MdlRDBPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's properties, or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		try {
			return Platform.getResourceString(getDefault().getBundle(), "%" + key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the formatted string from the plugin's properties, or the formatted 'key' if not found.
	 */
	public static String getResourceString(String key, Object[] parameters) {
		return MessageFormat.format(getResourceString(key), parameters);
	}

	/**
	 * Returns the local file-system path of the given entry of the plug-in (relative to its root),
	 * or null when the plug-in location cannot be resolved.
	 */
	public String getResourceAbsolutePath(String s) {
		try {
			URL pluginURL = getBundle().getEntry("/");
			URL fileURL = Platform.asLocalURL(pluginURL);
			return fileURL.getFile() + s;
		} catch (IOException e) {
			return null;
		}
	}
}
