// Stand-in: for JDT's org.eclipse.jdt.internal.corext.textmanipulation.TextManipulationMessages (Eclipse JDT UI 2.x, gone from today's JDT): the texts of its text manipulation messages, formatted.
package org.eclipse.jdt.internal.corext.textmanipulation;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TextManipulationMessages {

	private static final String BUNDLE_NAME = "org.eclipse.jdt.internal.corext.textmanipulation.Messages"; //$NON-NLS-1$

	private TextManipulationMessages() {
	}

	/** The text of the key in the messages bundle, or "!key!" (Eclipse's missing-message text) when it has none. */
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/** The key's text with the arguments put in its {0}, {1}, ... places. */
	public static String getFormattedString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
