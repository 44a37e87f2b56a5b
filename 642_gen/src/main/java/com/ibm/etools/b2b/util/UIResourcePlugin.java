package com.ibm.etools.b2b.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * A UI plug-in whose strings come from its plugin.properties; a missing key gives the key itself.
 */
public abstract class UIResourcePlugin extends AbstractUIPlugin {

	private ResourceBundle resourceBundle;

	public UIResourcePlugin() {
		super();
	}

	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null && getBundle() != null) {
			resourceBundle = Platform.getResourceBundle(getBundle());
		}
		return resourceBundle;
	}

	public String getString(String key) {
		ResourceBundle bundle = getResourceBundle();
		try {
			return bundle == null ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The string with {0}, {1} ... replaced by the arguments. */
	public String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
