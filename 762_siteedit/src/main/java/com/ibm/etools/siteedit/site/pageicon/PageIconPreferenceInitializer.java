/*
 * Writes the default display preference of each page-icon entry through
 * SitePreferenceManager.setDisplayPreference. Entries without a preference key are skipped, as are
 * the five built-in keys.
 */
package com.ibm.etools.siteedit.site.pageicon;

import com.ibm.etools.siteedit.internal.core.preference.SitePreferenceManager;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class PageIconPreferenceInitializer extends AbstractPreferenceInitializer {

	public static void initialize() {
		// Reading the contents creates the registry, and with it reads the extensions, if that has
		// not happened yet.
		IPageIconContent[] contents = PageIconContentRegistry.getContents();
		for (int i = 0; i < contents.length; i++) {
			IPageIconContent content = contents[i];
			if (content.getPreferenceKey() != null && !isEmbedded(content)) {
				SitePreferenceManager.setDisplayPreference(content.getPreferenceKey(), content.getPreferenceDefault());
			}
		}
	}

	/**
	 * Matches the preference keys of the built-in entries in PageIconContentRegistry.
	 */
	private static boolean isEmbedded(IPageIconContent content) {
		String key = content.getPreferenceKey();
		if (
			"displayFilename".equals(key)
			|| "displayIconTray".equals(key)
			|| "displayNumber".equals(key)
			|| "displayPagetemplate".equals(key)
			|| "displayTitle".equals(key)) {
			return true;
		} else {
			return false;
		}
	}

	public void initializeDefaultPreferences() {
		initialize();
	}

}
