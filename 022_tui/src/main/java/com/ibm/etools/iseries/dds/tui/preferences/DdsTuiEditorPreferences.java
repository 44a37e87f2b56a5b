/*
 * Defines the editor's preference keys and copies the stored values into this object. Most keys
 * are built on one shared prefix. The constructor registers a few defaults, forces sample data on,
 * and then copies the store's current values for the listed keys into this object through the
 * inherited setters. isSourceStyleProperty tells, by prefix match, whether a changed key is one of
 * the color settings.
 */
package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.jface.preference.IPreferenceStore;

public class DdsTuiEditorPreferences extends TuiEditorPreferences {

	public static final java.lang.String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";

	protected static final long serialVersionUID = -7019551613770549677L;

	// Design preferences...
	protected static final String PREFIX = "com.ibm.etools.dds.tui.designer.preferences."; //$NON-NLS-1$
	public static final String PREF_SHOW_LINE_NUMBERS = PREFIX + ".showLineNumbers"; //$NON-NLS-1$
	public static final String PREF_OPEN_OUTLINE = PREFIX + "openOutline"; //$NON-NLS-1$
	public static final String PREF_OPEN_PROPERTIES = PREFIX + "openProperties"; //$NON-NLS-1$
	public static final String PREF_OPEN_PALETTE = PREFIX + "openPalette"; //$NON-NLS-1$

	public static final String PREF_INPUT_NAME = PREFIX + "inputName"; //$NON-NLS-1$
	public static final String PREF_PASSWORD_NAME = PREFIX + "passwordName"; //$NON-NLS-1$

	public static final String PREF_MAP_NAME = PREFIX + "mapName"; //$NON-NLS-1$

	public static final String BOLD = "Bold"; //$NON-NLS-1$

	// Colors...
	public static final String PREF_BACKGROUND_DEFAULT_COLOR = PREFIX + "backgroundDefaultColor"; //$NON-NLS-1$
	public static final String PREF_BACKGROUND_COLOR = PREFIX + "backgroundColor"; //$NON-NLS-1$
	public static final String PREF_DEFAULT_COLOR = PREFIX + "defaultColor"; //$NON-NLS-1$
	public static final String PREF_DEFAULT_BOLD = PREFIX + "defaultColorBold"; //$NON-NLS-1$
	public static final String PREF_MACRO_COLOR = PREFIX + "macroColor"; //$NON-NLS-1$
	public static final String PREF_MACRO_BOLD = PREFIX + "macroColorBold"; //$NON-NLS-1$
	public static final String PREF_ATTRIBUTE_COLOR = PREFIX + "attrColor"; //$NON-NLS-1$
	public static final String PREF_ATTRIBUTE_BOLD = PREFIX + "attrColorBold"; //$NON-NLS-1$
	public static final String PREF_STRING_COLOR = PREFIX + "stringColor"; //$NON-NLS-1$
	public static final String PREF_STRING_BOLD = PREFIX + "stringColorBold"; //$NON-NLS-1$
	public static final String PREF_COMMENT_COLOR = PREFIX + "commentColor"; //$NON-NLS-1$
	public static final String PREF_COMMENT_BOLD = PREFIX + "commentColorBold"; //$NON-NLS-1$

	/**
	 * Boolean outline settings; a key that has no stored value and no default reads as false
	 * through IPreferenceStore.getBoolean.
	 */
	public static final String PREF_OUTLINE_SHOW_INITIAL_VALUE = PREFIX + "showInitialValue"; //$NON-NLS-1$
	public static final String PREF_OUTLINE_SHOW_UNNAMED_FIELDS = PREFIX + "showUnnamedFields"; //$NON-NLS-1$
	public static final String PREF_OUTLINE_SHOW_HIDDEN_MAPS = PREFIX + "showHiddenMaps"; //$NON-NLS-1$

	public static final String PREF_BRIGHT_TEXT = PREFIX + "brightText"; //$NON-NLS-1$
	public static final String PREF_TRANSPARENT_RECORDS = PREFIX + "transparentRecords"; //$NON-NLS-1$

	public static final String PREF_SHOW_HELP_SPECS = PREFIX + "helpSpecs"; // Show help text "F1 help" feature

	/**
	 * The store passed in is used both to read values and to register defaults, so it is written
	 * to as a side effect of construction.
	 */
	public DdsTuiEditorPreferences(IPreferenceStore store) {

		super(store);

		// Pref setup...
		store.setValue("com.ibm.etools.tui.ui.preferences.showSampleData", true); //$NON-NLS-1$

		// Set defaults ...
		store.setDefault("com.ibm.etools.tui.ui.preferences.showGrid", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.showSampleData", true); //$NON-NLS-1$
		store.setDefault(PREF_SHOW_HELP_SPECS, true);
		store.setDefault("com.ibm.etools.tui.ui.preferences.bwView", false); //$NON-NLS-1$

		// Copy preference values into this object...
		setBoolean("com.ibm.etools.tui.ui.preferences.showGrid", store.getBoolean("com.ibm.etools.tui.ui.preferences.showGrid")); //$NON-NLS-1$ //$NON-NLS-2$
		setBoolean("com.ibm.etools.tui.ui.preferences.showSampleData", store.getBoolean("com.ibm.etools.tui.ui.preferences.showSampleData")); //$NON-NLS-1$ //$NON-NLS-2$
		setBoolean(PREF_SHOW_HELP_SPECS, store.getBoolean(PREF_SHOW_HELP_SPECS)); //$NON-NLS-1$
		setBoolean("com.ibm.etools.tui.ui.preferences.bwView", store.getBoolean("com.ibm.etools.tui.ui.preferences.bwView")); //$NON-NLS-1$ //$NON-NLS-2$
		setBoolean(PREF_SHOW_LINE_NUMBERS, store.getBoolean(PREF_SHOW_LINE_NUMBERS)); //$NON-NLS-1$
		setBoolean(PREF_OPEN_OUTLINE, store.getBoolean(PREF_OPEN_OUTLINE)); //$NON-NLS-1$
		setBoolean(PREF_OPEN_PROPERTIES, store.getBoolean(PREF_OPEN_PROPERTIES)); //$NON-NLS-1$
		setBoolean(PREF_OPEN_PALETTE, store.getBoolean(PREF_OPEN_PALETTE)); //$NON-NLS-1$
		setString(PREF_INPUT_NAME, store.getString(PREF_INPUT_NAME)); //$NON-NLS-1$
		setString(PREF_PASSWORD_NAME, store.getString(PREF_PASSWORD_NAME)); //$NON-NLS-1$
		setString(PREF_MAP_NAME, store.getString(PREF_MAP_NAME)); //$NON-NLS-1$
		setBoolean(PREF_BACKGROUND_DEFAULT_COLOR, store.getBoolean(PREF_BACKGROUND_DEFAULT_COLOR)); //$NON-NLS-1$
		setRGB(PREF_BACKGROUND_COLOR, convertStringToRGB(store.getString(PREF_BACKGROUND_COLOR))); //$NON-NLS-1$
		setRGB(PREF_DEFAULT_COLOR, convertStringToRGB(store.getString(PREF_DEFAULT_COLOR))); //$NON-NLS-1$
		setBoolean(PREF_DEFAULT_BOLD, store.getBoolean(PREF_DEFAULT_BOLD)); //$NON-NLS-1$
		setRGB(PREF_MACRO_COLOR, convertStringToRGB(store.getString(PREF_MACRO_COLOR))); //$NON-NLS-1$
		setBoolean(PREF_MACRO_BOLD, store.getBoolean(PREF_MACRO_BOLD)); //$NON-NLS-1$
		setRGB(PREF_ATTRIBUTE_COLOR, convertStringToRGB(store.getString(PREF_ATTRIBUTE_COLOR))); //$NON-NLS-1$
		setBoolean(PREF_ATTRIBUTE_BOLD, store.getBoolean(PREF_ATTRIBUTE_BOLD)); //$NON-NLS-1$
		setRGB(PREF_STRING_COLOR, convertStringToRGB(store.getString(PREF_STRING_COLOR))); //$NON-NLS-1$
		setBoolean(PREF_STRING_BOLD, store.getBoolean(PREF_STRING_BOLD)); //$NON-NLS-1$
		setRGB(PREF_COMMENT_COLOR, convertStringToRGB(store.getString(PREF_COMMENT_COLOR))); //$NON-NLS-1$
		setBoolean(PREF_COMMENT_BOLD, store.getBoolean(PREF_COMMENT_BOLD)); //$NON-NLS-1$

		setBoolean(PREF_OUTLINE_SHOW_INITIAL_VALUE, store.getBoolean(PREF_OUTLINE_SHOW_INITIAL_VALUE)); //$NON-NLS-1$
		setBoolean(PREF_OUTLINE_SHOW_UNNAMED_FIELDS, store.getBoolean(PREF_OUTLINE_SHOW_UNNAMED_FIELDS)); //$NON-NLS-1$
		setBoolean(PREF_OUTLINE_SHOW_HIDDEN_MAPS, store.getBoolean(PREF_OUTLINE_SHOW_HIDDEN_MAPS)); //$NON-NLS-1$

	}

	/**
	 * Uses startsWith, so keys that extend a color key also match. For example PREF_MACRO_BOLD
	 * ends in "macroColorBold", which starts with PREF_MACRO_COLOR's "macroColor", so it returns
	 * true. The same holds for the default, attribute, string and comment bold keys. A null key
	 * throws NullPointerException on the first check.
	 */
	public static boolean isSourceStyleProperty(String key) {
		if (key.startsWith(PREF_BACKGROUND_COLOR)) return true;
		// Checked on its own because "backgroundDefaultColor" does not start with
		// "backgroundColor".
		if (key.startsWith(PREF_BACKGROUND_DEFAULT_COLOR)) return true;
		if (key.startsWith(PREF_DEFAULT_COLOR)) return true;
		if (key.startsWith(PREF_MACRO_COLOR)) return true;
		if (key.startsWith(PREF_ATTRIBUTE_COLOR)) return true;
		if (key.startsWith(PREF_STRING_COLOR)) return true;
		if (key.startsWith(PREF_COMMENT_COLOR)) return true;
		return false;
	}

}
