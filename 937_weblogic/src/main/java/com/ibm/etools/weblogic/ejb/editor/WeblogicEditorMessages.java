/*
 * Looks up editor strings from a resource bundle that is loaded once when the class loads.
 */
package com.ibm.etools.weblogic.ejb.editor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WeblogicEditorMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.weblogic.ejb.editor.WeblogicEditorMessages";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private WeblogicEditorMessages() {}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so "title" yields "!title!"
			// instead of an exception.
			return '!' + key + '!';
		}
	}

}
