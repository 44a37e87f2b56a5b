/*
 * Stand-in for the stored procedure debugger's plug-in class SPD (the maker's debugger plug-in, not served): its
 * texts. The debugger's message files are not served, so its bundle holds no texts: a text is looked up there and
 * its key is given when it is missing; a help id is given as it is asked for.
 */
package com.ibm.debug.spd;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SPD {
	private static final ResourceBundle BUNDLE = new ListResourceBundle() {
		protected Object[][] getContents() {
			return new Object[0][];
		}
	};

	/** The debugger's resource bundle (the one its editor actions take their labels from). */
	public static ResourceBundle getResourceBundleSPD2() {
		return BUNDLE;
	}

	/** The text of the key, or the key itself when the bundle has no text for it. */
	public static String getResourceStringSPD2(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The help context id of the debugger's help entry of that name. */
	public static String getHelpResourceString(String id) {
		return id;
	}
}
