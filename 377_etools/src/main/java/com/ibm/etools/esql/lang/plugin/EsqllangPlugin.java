package com.ibm.etools.esql.lang.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The ESQL language plug-in's class (plug-in com.ibm.etools.mft.esql.lang): its texts, in
 * com/ibm/etools/esql/lang/plugin/esqllang.properties. Held by no part; written with the members
 * its callers use, in the style of the ESQL plug-in's EsqlPlugin. The plug-in's classes are
 * packed in another bundle, so it is not a bundle activator.
 */
public class EsqllangPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.esql.lang"; //$NON-NLS-1$

	private static EsqllangPlugin instance;

	private ResourceBundle resourceBundle;

	public static EsqllangPlugin getInstance() {
		if (instance == null) {
			instance = new EsqllangPlugin();
		}
		return instance;
	}

	/** The plug-in's texts. */
	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null) {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.esql.lang.plugin.esqllang"); //$NON-NLS-1$
		}
		return resourceBundle;
	}

	/** The text of the key with {0}, {1} ... replaced by the arguments; the key when there is no such text. */
	public String getString(String key, Object[] args) {
		String text;
		try {
			text = getResourceBundle().getString(key);
		} catch (MissingResourceException e) {
			text = key;
		}
		return MessageFormat.format(text, args);
	}
}
