package com.ibm.etools.webedit.proppage;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of this plug-in: the message fields NLS fills from com/ibm/etools/webedit/proppage/messages.properties, and keyed look-ups
 * (with MessageFormat arguments) in the same bundle.
 */
@SuppressWarnings("nls")
public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webedit.proppage.messages";


	static {
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	private ResourceHandler() {
	}

	private static ResourceBundle bundle;

	/** The text of key; the key itself, marked, when the bundle lacks it. */
	public static String getString(String key) {
		try {
			if (bundle == null) {
				bundle = ResourceBundle.getBundle(BUNDLE_NAME, java.util.Locale.getDefault(), ResourceHandler.class.getClassLoader());
			}
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return "!" + key + "!";
		}
	}

	/** The text of key with {0}, {1}... replaced by args. */
	public static String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}

	public static String getString(String key, Object arg) {
		return getString(key, new Object[] { arg });
	}

	public static String getString(String key, Object arg0, Object arg1) {
		return getString(key, new Object[] { arg0, arg1 });
	}

}
