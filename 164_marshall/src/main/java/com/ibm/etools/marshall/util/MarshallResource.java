package com.ibm.etools.marshall.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the marshalling runtime (MarshallResource.properties beside this class); a message
 * missing from the bundle comes back as its key.
 */
public class MarshallResource {

	private static final String BUNDLE_NAME = "com.ibm.etools.marshall.util.MarshallResource"; //$NON-NLS-1$

	private static MarshallResource instance;

	private final ResourceBundle bundle;

	private MarshallResource() {
		ResourceBundle b = null;
		try {
			b = ResourceBundle.getBundle(BUNDLE_NAME, java.util.Locale.getDefault(), MarshallResource.class.getClassLoader());
		} catch (MissingResourceException e) {
			b = null;
		}
		bundle = b;
	}

	public static synchronized MarshallResource instance() {
		if (instance == null)
			instance = new MarshallResource();
		return instance;
	}

	public String getString(String key) {
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The message with {0} filled by the insert. */
	public String getString(String key, String insert) {
		return MessageFormat.format(getString(key), new Object[] { insert });
	}
}
