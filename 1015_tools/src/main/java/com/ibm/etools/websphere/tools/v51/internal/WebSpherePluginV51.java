package com.ibm.etools.websphere.tools.v51.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The WebSphere 5.1 server tools: their messages (v51.properties next to this class).
 */
public class WebSpherePluginV51 {
	public static final String PLUGIN_ID = "com.ibm.etools.websphere.tools.v51";

	private WebSpherePluginV51() {
	}

	/** The message of the given key, or the key when there is none. */
	public static String getResourceStr(String key) {
		try {
			return ResourceBundle.getBundle("com.ibm.etools.websphere.tools.v51.internal.v51").getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The message of the given key with {0} replaced by arg; the message followed by arg when it has no {0}. */
	public static String getResourceStr(String key, String arg) {
		String message = getResourceStr(key);
		return message.indexOf("{0}") >= 0 ? java.text.MessageFormat.format(message, new Object[] { arg }) : message + " " + arg; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
