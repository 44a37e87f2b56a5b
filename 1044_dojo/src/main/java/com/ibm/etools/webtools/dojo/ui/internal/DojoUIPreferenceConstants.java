package com.ibm.etools.webtools.dojo.ui.internal;

/**
 * Preference keys for the Dojo UI.
 */
public interface DojoUIPreferenceConstants {

	/**
	 * Whether to display Dojo CSS warnings
	 */
	public static final String PREFERENCE_DISPLAY_CSS_WARNING = "display_dojo_css_warning"; //$NON-NLS-1$

}
