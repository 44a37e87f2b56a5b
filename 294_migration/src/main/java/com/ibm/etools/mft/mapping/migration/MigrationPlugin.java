package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

/**
 * Plugin class for the Mapping Migration plugin.
 * 
 */
public class MigrationPlugin extends MFTAbstractUIPlugin {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String PLUGIN_ID = "com.ibm.etools.mft.mapping.migration";
	public static final String PLUGIN_LABEL = "Mapping Migration";
	
	private static MigrationPlugin instance;
	private static ResourceBundle bundle;

	public MigrationPlugin() {
		super();
		instance = this;
		// The bundle is static and set only by the constructor, so getString fails before the
		// plugin is created.
		bundle = Platform.getResourceBundle(getBundle());
	}

	/**
	 * Returns the singleton instance of the migration plugin.
	 */
	public static final MigrationPlugin getInstance() {
		return instance;
	}

	public static final String getLocaleIndependentLabelAndVersion() {
		return new StringBuffer().append(PLUGIN_LABEL).append(" ").append(instance.getBundle().getVersion()).toString();
	}
	
	/**
	 * Retrieves the string that corresponds to the input string in the plugin
	 * properties file.
	 * 
	 * @param key
	 *            input string
	 * @return string in the plugin properties file.
	 */
	public static String getString(String key) {
		try {
			// Even without arguments the text goes through MessageFormat, so quotes and braces in
			// properties follow its escaping rules.
			return MessageFormat.format(bundle.getString(key), null);
		} catch (MissingResourceException e) {
			// A missing key yields the key itself rather than an error.
			return key;
		}
	}

	/**
	 * Retrieves the formatted message that corresponds to the key and
	 * arguments.
	 * 
	 * @param key
	 *            input string
	 * @param value
	 *            input arguments
	 * @return formated message that corresponds to the key and arguments
	 */
	public static String getString(String key, Object[] value) {
		try {
			return MessageFormat.format(bundle.getString(key), value);
		} catch (MissingResourceException e) {
			return key;
		}
	
	}
}
