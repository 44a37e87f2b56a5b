/*
 * Looks up localized strings in the running FacesPlugin's bundle and can fill in their {n}
 * placeholders. The single-key getString does the lookup; every other overload wraps its arguments
 * in an Object array and formats the looked-up text with MessageFormat.
 */
package com.ibm.etools.model2.faces.nls;

import com.ibm.etools.model2.faces.FacesPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PluginResourceHandler {
	protected static AbstractUIPlugin plugin = null;

	public static String getString(String key) {
		try {
			// A MissingResourceException from the lookup turns into the key wrapped in exclamation
			// marks, so "title" yields "!title!".
			return Platform.getResourceString(FacesPlugin.getPlugin()
					.getBundle(), key);
		} catch (MissingResourceException e) {
			return (new StringBuffer()).append("!").append(key).append("!")
					.toString();
		}
	}

	public static String getString(String key, Object varArgs[]) {
		try {
			// Text "Saved {0}" with arguments {"a"} formats to "Saved a"; a malformed pattern
			// makes MessageFormat throw IllegalArgumentException, and the unformatted text is
			// returned instead.
			String base = getString(key);
			return MessageFormat.format(base, varArgs);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
	}

	public static String getString(String key, String varArg) {
		return getString(key, ((Object[]) (new String[] { varArg })));
	}

	public static String getString(String key, String varArg0, String varArg1) {
		return getString(key,
				((Object[]) (new String[] { varArg0, varArg1 })));
	}

	public static String getString(String key, String varArg0, String varArg1,
			String varArg2) {
		return getString(key, ((Object[]) (new String[] { varArg0, varArg1,
				varArg2 })));
	}

	public static String getString(String key, String varArg0, String varArg1,
			String varArg2, String varArg3) {
		return getString(key, ((Object[]) (new String[] { varArg0, varArg1,
				varArg2, varArg3 })));
	}
}
