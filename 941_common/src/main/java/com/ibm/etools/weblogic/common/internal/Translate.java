/*
 * Looks up localized strings in a resource bundle whose base name is this class's own name,
 * optionally filling placeholders with MessageFormat. A missing key yields the key wrapped in
 * exclamation marks instead of an exception.
 */
package com.ibm.etools.weblogic.common.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Translate
{
	private static final ResourceBundle RESOURCE_BUNDLE;
	public static final String BUNDLE_NAME = Translate.class.getName();
	static Class translateClass;

	static {
		Class cl;
		
		if ((cl = Translate.translateClass) == null) {
			try {
				cl = Class.forName("com.ibm.etools.weblogic.common.internal.Translate");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			translateClass = cl;
		}
		// If no bundle exists under that name, getBundle throws during class initialization and
		// later uses of Translate fail.
		RESOURCE_BUNDLE = ResourceBundle.getBundle(cl.getName());
	}

	private Translate() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	public static String getString(String key, Object val) {
		return getString(key, new Object[] {val});
	}

	public static String getString(String key, Object val[]) {
		return MessageFormat.format(getString(key), val);
	}
}
