package com.ibm.etools.siteedit.site.editor;

/**
 * The site editor's handle on the site designer's preferences (layout direction, what a page figure shows).
 * The values live in com.ibm.etools.siteedit.preference.SiteDesignerPreference; this is the one instance the
 * editor's commands hold.
 */
public class SitePreferenceManager {

	private static final SitePreferenceManager INSTANCE = new SitePreferenceManager();

	public static SitePreferenceManager getInstance() {
		return INSTANCE;
	}
}
