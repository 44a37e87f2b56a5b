package com.ibm.etools.unix.shdt.basheditor.preferences;

import com.ibm.etools.unix.shdt.basheditor.Activator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.RGB;

/**
 * This is a utility class to make it easy to get the values of
 * preferences.
 */

public class BashEditorPreferences {
	
	/**
	 * @return the identifier of the preferred OS from the preference menu.
	 */
	public static final String getPreferredOS() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// Returns the stored combo value, one of the PreferenceConstants OS identifiers listed on
		// the preference page.
		return store.getString("choiceOS");
	}
	
	/**
	 * @param partition the language partition identifier
	 * @return the colour associated with a language component (partition) depending on the provided context. 
	 */
	public static final RGB getColour(String partition) {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// The key is the partition name; the stored string is converted to RGB by
		// PreferenceInitializer.deserialize.
		String colourString = store.getString(partition);
		return PreferenceInitializer.deserialize(colourString);
	}
	
	/**
	 * @param urlKey the preference key of the URL
	 * @return the appropriate stored URL.
	 */
	public static String getURL(String urlKey) {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getString(urlKey);
	}

}
