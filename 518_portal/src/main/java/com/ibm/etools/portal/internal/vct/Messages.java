/*
 * Holds the localized UI strings for this package through Eclipse NLS. A static block fills the
 * public static fields from the bundle when the class loads. getString instead looks a key up for
 * an explicit locale and returns a marked key when it is absent.
 */
package com.ibm.etools.portal.internal.vct;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name shared by the NLS field loading and the per-locale lookup in getString.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.vct.messages";//$NON-NLS-1$

	public static String _UI_PortletRenderTagVisualizer_0;

	public static String _UI_CompositionRenderTagVisualizer_1;

	public static String _UI_AbstractCompositionTableVisualizer_0;

	public static String _UI_PortalDesignerActionBarContributor_0;
	public static String _UI_PortalDesignerActionBarContributor_1;
	public static String _UI_PortalDesignerActionBarContributor_2;
	public static String _UI_PortalDesignerActionBarContributor_3;
	public static String _UI_PortalDesignerActionBarContributor_4;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/**
	 * Loads the bundle for the given locale on each call, using ResourceBundle's normal locale
	 * fallback.
	 */
	public static String getString(final String key, final Locale locale) {
		try {
			ResourceBundle rb = ResourceBundle.getBundle(BUNDLE_NAME, locale);
			return rb.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing bundle or key yields the key wrapped in exclamation marks; for example, a
			// missing "abc" returns "!abc!".
			return (new StringBuilder(String.valueOf('!'))).append(key).append('!').toString(); //$NON-NLS-1$
		}
	}
}
