package com.ibm.etools.rpe;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Constants that can be used by view contributors to manage settings in the RichPageEditor.
 * These constants can be applied by
 * calling {@link IPreferenceStore#getBoolean(String)}, for example:
 * <code>boolean designModeEnabled = store.getBoolean( RPEPreferenceConstants.PREFERENCE_DESIGN_MODE );</code>
 *
 */
public interface RPEPreferenceConstants
{
	/**
	 * Keys for per-resource persistent properties, as opposed to the String keys below, which go
	 * into a preference store. Changing a qualifier or local name orphans any value already saved
	 * under the old key.
	 */
	public static final QualifiedName ORIENTATION_PROP_KEY = new QualifiedName("Orientation", "Orientation"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The local names "visible_pane" and "web_browser" match PREFERENCE_VISIBLE_PANE and
	 * PREFERENCE_WEB_BROWSER, but they live in a different namespace, so renaming one does not
	 * rename the other.
	 */
	public static final QualifiedName VISIBLE_PANE_PROP_KEY = new QualifiedName( "com.ibm.rpe", "visible_pane" ); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The local name "design_mode" is not the same as the preference key PREFERENCE_DESIGN_MODE
	 * ("design_mode_enabled"); keep the two apart when editing either one.
	 */
	public static final QualifiedName DESIGN_MODE_PROP_KEY = new QualifiedName( "com.ibm.rpe", "design_mode" ); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QualifiedName WEB_BROWSER_PROP_KEY = new QualifiedName( "com.ibm.rpe", "web_browser" ); //$NON-NLS-1$ //$NON-NLS-2$
	public static final QualifiedName WEB_BROWSER_RESTART_PROP_KEY = new QualifiedName( "com.ibm.rpe", "web_browser_restart" ); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The local name here, "show_view_shortcuts", differs in spelling from
	 * PREFERENCE_SHOW_VIEW_SHORCUTS ("show_view_shorcuts"). Matching either string requires its
	 * exact spelling.
	 */
	public static final QualifiedName SHOW_VIEW_SHORTCUTS_KEY = new QualifiedName( "com.ibm.rpe", "show_view_shortcuts" ); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Unlike the other keys, this one carries no NON-NLS markers.
	 */
	public static final QualifiedName SASH_WEIGHTS = new QualifiedName( "com.ibm.rpe", "sash_weights" );

	
	/**
	 * Preference Key for persisting the Component that is on the left (usually the source or design pane).
	 */
	public final static String PREFERENCE_VISIBLE_PANE = "visible_pane"; //$NON-NLS-1$
	/**
	 * Preference Key for indicating whether the panes are arranged vertically or horizontally.
	 */
	public final static String PREFERENCE_PANE_LAYOUT = "pane_layout"; //$NON-NLS-1$
	/**
	 * Preference Key for persisting whether the user has Design Mode enabled in the Rich Page Editor.
	 */
	public final static String PREFERENCE_DESIGN_MODE = "design_mode_enabled"; //$NON-NLS-1$
	/**
	 * Preference Key for persisting which web browser is currently in use in the Rich Page Editor.
	 */
	public final static String PREFERENCE_WEB_BROWSER = "web_browser"; //$NON-NLS-1$
	/**
	 *  Preference Key for persisting the value of "Remember the above settings..." on the Preference page.
	 */
	public final static String PREFERENCE_REMEMBER_SETTINGS = "remember_settings"; //$NON-NLS-1$
	/**
	 *  Preference Key for persisting the value of whether or not to read in shortcuts for the Properties 
	 *  and Fast View
	 */
	public final static String PREFERENCE_SHOW_VIEW_SHORCUTS = "show_view_shorcuts"; //$NON-NLS-1$
	
	/**
	 *  Preference Key containing whether to display a warning dialog when environment limitations are detected
	 *  in the file being edited.
	 */
	public final static String PREFERENCE_DISPLAY_ENVIRONMENT_LIMITATIONS_WARNING = "display_environment_limitations_warning"; //$NON-NLS-1$
	
	/**
	 *  Preference Key prefix indicating that a smart highlight contributor is disabled.<br>
	 *  For example - "smart_highlight_contributor_disable_java_widget" is the key for the java widget smart highlight <br>
	 */
	public final static String PREFERENCE_SMART_HIGHLIGHT_CONTRIBUTOR_DISABLE_PREFIX = "smart_highlight_contributor_disable_"; //$NON-NLS-1$
	
	/**
	 *  Preference Key prefix indicating the color for the given smart highlight contributor.<br>
	 *  For example - "smart_highlight_contributor_color_java_widget" is the key for the java widget smart highlight <br>
	 */
	public final static String PREFERENCE_SMART_HIGHLIGHT_CONTRIBUTOR_COLOR_PREFIX = "smart_highlight_contributor_color_"; //$NON-NLS-1$
}
