package com.ibm.etools.mft.unittest.core;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * The flow unit test core plug-in: its instance, and its texts from plugin.properties
 * (keys are given with a leading %).
 */
public class CorePlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.unittest.core"; //$NON-NLS-1$

	private static CorePlugin plugin;

	public CorePlugin() {
		super();
		plugin = this;
	}

	public static CorePlugin getDefault() {
		return plugin;
	}

	/**
	 * The text for a %key of plugin.properties; the key itself when it cannot be found.
	 */
	public static String getResource(String key) {
		try {
			return Platform.getResourceString(getDefault().getBundle(), key);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * The text for a %key with its {n} placeholders filled from args.
	 */
	public static String getResource(String key, Object[] args) {
		try {
			return MessageFormat.format(getResource(key), args);
		} catch (Exception e) {
			return key;
		}
	}
}
