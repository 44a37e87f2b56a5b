package com.ibm.etools.mft.pattern.support.edit.utility;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the pattern parameter editors, from messages.properties beside this class: as fields
 * (the editors' names and descriptions) and by key (the dialogs' labels).
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.support.edit.utility.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	public static String userDefinedEditorExtensionName;
	public static String userDefinedEditorExtensionDescription;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/** @return the text of the key, or !key! when there is none */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
