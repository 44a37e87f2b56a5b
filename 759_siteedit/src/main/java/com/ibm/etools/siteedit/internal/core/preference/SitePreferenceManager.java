package com.ibm.etools.siteedit.internal.core.preference;

import org.eclipse.jface.preference.IPreferenceStore;

import com.ibm.etools.siteedit.core.SiteCorePlugin;

/**
 * The site designer's shared preferences, kept in the site core plug-in's preference store (written:
 * no part holds this class; only the members the callers use): which page icon items are shown.
 */
public class SitePreferenceManager {

	private static IPreferenceStore getStore() {
		return SiteCorePlugin.getDefault().getPreferenceStore();
	}

	/** Whether the page icon item of the key (e.g. displayTitle) is shown. */
	public static boolean getDisplayPreference(String key) {
		return getStore().getBoolean(key);
	}

	public static void setDisplayPreference(String key, boolean display) {
		getStore().setValue(key, display);
	}
}
