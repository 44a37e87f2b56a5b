/*
 * Preference key strings for the editor's pane visibility, pane layout, design mode, web browser
 * and remember-settings options, kept in one shared interface so every reader and writer uses
 * matching keys.
 */
package com.ibm.etools.rpe.internal.preferences;

public interface RPEPreferenceConstants {

    /**
     * Preference constants for the RPE
     */

    public static final String PREFERENCE_VISIBLE_PANE = "visible_pane"; //$NON-NLS-1$
    public static final String PREFERENCE_PANE_LAYOUT = "pane_layout"; //$NON-NLS-1$
    public static final String PREFERENCE_DESIGN_MODE = "design_mode_enabled"; //$NON-NLS-1$
    public static final String PREFERENCE_WEB_BROWSER = "web_browser";//$NON-NLS-1$
    public static final String PREFERENCE_REMEMBER_SETTINGS = "remember_settings";//$NON-NLS-1$

}
