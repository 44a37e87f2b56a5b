/*
 * Own gap (the XML validator's message bundle access of com.ibm.etools.validation.xml.internal.ui.eclipse,
 * held by no part): written for 885_internal's NoValidateAction and ValidateAction, which read their
 * dialog texts through getString.
 */
package com.ibm.etools.validation.xml.internal.ui.eclipse;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Reads the XML validator's texts from its resource bundle (XMLValidatePlugin.properties beside this class). */
public class XMLValidatePlugin {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(XMLValidatePlugin.class.getName());

	/** The text of the key, or the key itself when the bundle has no entry for it. */
	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
