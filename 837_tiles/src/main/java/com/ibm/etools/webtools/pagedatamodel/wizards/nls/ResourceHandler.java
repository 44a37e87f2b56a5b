package com.ibm.etools.webtools.pagedatamodel.wizards.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the insert-data wizard pages, by key, from ResourceHandler.properties beside this class. The
 * texts are in no file: the keys the pages read are declared there without text.
 */
public class ResourceHandler {
	private static final String BUNDLE_NAME = ResourceHandler.class.getName();

	private ResourceHandler() {
	}

	/** The text of key; the key itself when the bundle or the key is missing. */
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
