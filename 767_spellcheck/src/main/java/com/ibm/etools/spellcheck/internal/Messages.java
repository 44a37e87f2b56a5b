/*
 * Loads the SpellCheck resource bundle once, during class initialization, and resolves the public
 * UI string fields from it. getString never throws for a missing key and returns a marked
 * placeholder instead.
 */
package com.ibm.etools.spellcheck.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Internationalized message utility.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.spellcheck.SpellCheck";

	/**
	 * A missing bundle throws during class initialization, which makes every field of this class
	 * unusable.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * These fields must stay below RESOURCE_BUNDLE. Static initializers run in textual order, so
	 * an earlier field would see the bundle as null.
	 */
	public static String _UI_Spell_Check = getString("_UI_Spell_Check"); //$NON-NLS-1$
	public static String _UI__Spell_Check___ = getString("_UI__Spell_Check___"); //$NON-NLS-1$
	public static String _UI_Language = getString("_UI_Language"); //$NON-NLS-1$
	public static String _UI_User_dictionary = getString("_UI_User_dictionary"); //$NON-NLS-1$
	public static String _UI_Dictionary_used_for_spell_check = getString("_UI_Dictionary_used_for_spell_check"); //$NON-NLS-1$

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Example: the absent key "foo" returns "!foo!". Because key is a String, the char
			// operands are concatenated, not added.
			return '!' + key + '!';
		}
	}
}
