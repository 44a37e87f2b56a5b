package com.ibm.etools.websphere.tools.v5.common.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The v5 common server tools' messages (plug-in class in no part; written with the member its callers use):
 * strings of v5common.properties in this package; a missing key is returned as itself.
 */
public class WebSpherePluginV5Common {
	private static ResourceBundle bundle;

	public static String getResourceStr(String key) {
		try {
			if (bundle == null)
				bundle = ResourceBundle.getBundle("com.ibm.etools.websphere.tools.v5.common.internal.v5common");
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
