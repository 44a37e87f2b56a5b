package com.ibm.etools.portlet.appedit.nls;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Strings of the portlet application editor plug-in, read from its plugin.properties; the key itself when absent. */
public class ResourceHandler {
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle("plugin", Locale.getDefault(), ResourceHandler.class.getClassLoader()).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
