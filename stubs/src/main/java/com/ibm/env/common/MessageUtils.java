// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: the
// messages of a plug-in, from its plugin.properties (resource bundle <plug-in id>.plugin on the
// class path of the requesting object).
package com.ibm.env.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageUtils {
	private ResourceBundle bundle;

	public MessageUtils(String pluginId, Object requestor) {
		try {
			bundle = ResourceBundle.getBundle(pluginId, java.util.Locale.getDefault(), requestor.getClass().getClassLoader());
		} catch (MissingResourceException e) {
			bundle = null;
		}
	}

	/** The message of the key; the key itself when missing. */
	public String getMessage(String key) {
		try {
			return bundle == null ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The message of the key with the arguments inserted ({0}, {1}, ...); the key itself when missing. */
	public String getMessage(String key, Object[] arguments) {
		return java.text.MessageFormat.format(getMessage(key), arguments);
	}
}
