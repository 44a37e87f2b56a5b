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

	/** Whether the site tree grows vertically (else horizontally). */
	public boolean vertLayout() {
		return com.ibm.etools.siteedit.preference.SiteDesignerPreference.isVerticalLayout();
	}

	public void setVertLayout(boolean vert) {
		com.ibm.etools.siteedit.preference.SiteDesignerPreference.setLayoutMode(vert ? 2 : 1);
	}

	/** Whether a page figure shows the page title (else its file name), as the "showTitle" setting says. */
	public boolean showTitle() {
		return SiteDesignerPlugin.getDefault().getPreferenceStore().getBoolean("showTitle"); //$NON-NLS-1$
	}
}
