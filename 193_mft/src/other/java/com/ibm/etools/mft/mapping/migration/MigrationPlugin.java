package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;

public class MigrationPlugin extends MFTAbstractUIPlugin {

	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String PLUGIN_ID = "com.ibm.etools.mft.mapping.migration";
	public static final String PLUGIN_LABEL =
		"Mapping Migration";

	private static MigrationPlugin instance;
	private static ResourceBundle bundle;

	public MigrationPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// The static instance and bundle reflect the most recently constructed plugin.
		instance = this;
		bundle = Platform.getResourceBundle(getBundle());
	}

	public static final MigrationPlugin getInstance() {
		return instance;
	}

	/**
	 * Returns the plugin label followed by the plugin version.
	 */
	public static final String getLocaleIndependentLabelAndVersion() {
		return new StringBuffer(PLUGIN_LABEL).append(' ').append(
			getInstance().getDescriptor().getVersionIdentifier()).toString();
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getString(String key) {
		try {
			// Formatting with no arguments still processes MessageFormat quoting, so single quotes
			// in bundle text must be doubled.
			return MessageFormat.format(bundle.getString(key), null);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the formatted string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getString(String key, Object[] args) {
		try {
			return MessageFormat.format(bundle.getString(key), args);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
