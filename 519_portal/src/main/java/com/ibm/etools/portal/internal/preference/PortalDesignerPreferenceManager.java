package com.ibm.etools.portal.internal.preference;

import org.eclipse.core.runtime.Platform;

/**
 * Portal designer preferences kept in the preference node of the portal plug-in.
 */
public class PortalDesignerPreferenceManager {

	/** The portal plug-in's id (PortalPlugin.PLUGIN_ID). */
	private static final String NODE = "com.ibm.etools.portal"; //$NON-NLS-1$

	/** Preference key of the locale the designer shows portal resources in; empty = the platform's. */
	public static final String LOCALE = "locale"; //$NON-NLS-1$

	private static PortalDesignerPreferenceManager instance;

	public static synchronized PortalDesignerPreferenceManager getDefault() {
		if (instance == null)
			instance = new PortalDesignerPreferenceManager();
		return instance;
	}

	public String getLocale() {
		return Platform.getPreferencesService().getString(NODE, LOCALE, "", null); //$NON-NLS-1$
	}
}
