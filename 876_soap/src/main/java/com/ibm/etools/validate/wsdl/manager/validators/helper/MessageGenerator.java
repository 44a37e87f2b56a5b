package com.ibm.etools.validate.wsdl.manager.validators.helper;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds validation messages from a resource bundle: the text of a key with {0}, {1} replaced by
 * the arguments. A key the bundle lacks gives the key itself.
 */
public class MessageGenerator {

	private final ResourceBundle bundle;

	public MessageGenerator(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	public String getString(String key) {
		try {
			return bundle == null ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public String getString(String key, Object arg1) {
		return MessageFormat.format(getString(key), new Object[] { arg1 });
	}

	public String getString(String key, Object arg1, Object arg2) {
		return MessageFormat.format(getString(key), new Object[] { arg1, arg2 });
	}
}
