/*
 * Holds the MFS editor settings as values built from an Eclipse preference store. The constructor
 * hands the store to the inherited TuiEditorPreferences, then copies each listed key into itself
 * through the inherited setters as a boolean, a string or an RGB color. The dark-theme flag is the
 * exception: it is computed from the current workbench theme. The key constants are shared with
 * the preference pages, which read and write the same store under these names. Bold and dark keys
 * are built from the color keys, which lets isSourceStyleProperty recognise a whole family of
 * style keys by prefix.
 */
package com.ibm.etools.mfseditor.ui.preferences;

import com.ibm.etools.mfseditor.ui.MfsEditorUIUtils;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.jface.preference.IPreferenceStore;

public class MfsEditorPreferences extends TuiEditorPreferences {

	private static final long serialVersionUID = -1710441664760591429L;

	/**
	 * Store keys share one fully qualified prefix. The pages and this class must use exactly the
	 * same strings, or a value written under one name is read back under another.
	 */
	public final static String PREF_SHOW_LINE_NUMBERS =  "com.ibm.etools.mfseditor.ui.preferences.showLineNumbers";
	public final static String PREF_OPEN_OUTLINE = "com.ibm.etools.mfseditor.ui.preferences.openOutline"; 
	public final static String PREF_OPEN_PROPERTIES = "com.ibm.etools.mfseditor.ui.preferences.openProperties"; 
	public final static String PREF_OPEN_PALETTE = "com.ibm.etools.mfseditor.ui.preferences.openPalette"; 
	
	public final static String PREF_INPUT_NAME = "com.ibm.etools.mfseditor.ui.preferences.inputName"; 
	public final static String PREF_OUTPUT_NAME = "com.ibm.etools.mfseditor.ui.preferences.outputName"; 
	public final static String PREF_SYSMSG_NAME = "com.ibm.etools.mfseditor.ui.preferences.sysmsgName"; 
	public final static String PREF_PASSWORD_NAME = "com.ibm.etools.mfseditor.ui.preferences.passwordName";
	public final static String PREF_MAP_NAME = "com.ibm.etools.mfseditor.ui.preferences.mapName";
	public final static String PREF_DEV_NAME = "com.ibm.etools.mfseditor.ui.preferences.devName";
	
	/**
	 * Suffix for bold flags: appended to a color key it gives that color's bold key, so the macro
	 * color key plus this suffix yields a key ending in macroColorBold.
	 */
	public final static String BOLD = "Bold";

	
	/**
	 * Read as a boolean in the constructor, unlike the RGB value stored under the background color
	 * key below.
	 */
	public final static String PREF_BACKGROUND_DEFAULT_COLOR = "com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor";
	public final static String PREF_BACKGROUND_COLOR = "com.ibm.etools.mfseditor.ui.preferences.backgroundColor";
	public final static String PREF_DEFAULT_COLOR = "com.ibm.etools.mfseditor.ui.preferences.defaultColor";
	public final static String PREF_DEFAULT_BOLD = PREF_DEFAULT_COLOR + BOLD;
	
	public final static String PREF_MACRO_COLOR = "com.ibm.etools.mfseditor.ui.preferences.macroColor";
	public final static String PREF_MACRO_BOLD = PREF_MACRO_COLOR + BOLD;	
	
	public final static String PREF_ATTRIBUTE_COLOR = "com.ibm.etools.mfseditor.ui.preferences.attrColor"; 
	public final static String PREF_ATTRIBUTE_BOLD = PREF_ATTRIBUTE_COLOR + BOLD; 
	
	public final static String PREF_STRING_COLOR = "com.ibm.etools.mfseditor.ui.preferences.stringColor";
	public final static String PREF_STRING_BOLD = PREF_STRING_COLOR + BOLD; 
	
	public final static String PREF_COMMENT_COLOR = "com.ibm.etools.mfseditor.ui.preferences.commentColor"; 
	public final static String PREF_COMMENT_BOLD = PREF_COMMENT_COLOR + BOLD; 
	
	//separate color information for dark and light theme for source styles in their preferences
	public final static String PREF_BACKGROUND_DEFAULT_COLOR_DARK = PREF_BACKGROUND_DEFAULT_COLOR + ".dark";
	public final static String PREF_BACKGROUND_COLOR_DARK = PREF_BACKGROUND_COLOR  + ".dark";
	public final static String PREF_DEFAULT_COLOR_DARK = PREF_DEFAULT_COLOR + ".dark";
	
	//represents if the current theme is dark or not
	public final static String PREF_DARK_THEME_IS_USED = "com.ibm.etools.mfseditor.ui.preferences.theme.dark";

	/**
	 * Outline display flags and the MFLD generation flag; the message preference page edits the
	 * MFLD key.
	 */
	public final static String PREF_OUTLINE_SHOW_INITIAL_VALUE = "com.ibm.etools.mfseditor.ui.preferences.showInitialValue";
	public final static String PREF_OUTLINE_SHOW_UNNAMED_FIELDS = "com.ibm.etools.mfseditor.ui.preferences.showUnnamedFields"; 
	public final static String PREF_OUTLINE_SHOW_HIDDEN_MAPS = "com.ibm.etools.mfseditor.ui.preferences.showHiddenMaps";
	public final static String PREF_AUTO_GENERATE_MFLD = "com.ibm.etools.mfseditor.ui.preferences.autoGenerateMFLD";
		
	/**
	 * Calls super(store) first, then copies each key below once. Booleans come from getBoolean and
	 * strings from getString; colors are stored as strings and pass through the inherited
	 * convertStringToRGB before setRGB.
	 */
	public MfsEditorPreferences(IPreferenceStore store) {
		super(store);
		
		setBoolean(PREF_SHOW_LINE_NUMBERS, store.getBoolean(PREF_SHOW_LINE_NUMBERS));
		setBoolean(PREF_OPEN_OUTLINE, store.getBoolean(PREF_OPEN_OUTLINE)); 
		setBoolean(PREF_OPEN_PROPERTIES, store.getBoolean(PREF_OPEN_PROPERTIES)); 
		
		setString(PREF_INPUT_NAME, store.getString(PREF_INPUT_NAME)); 
		setString(PREF_OUTPUT_NAME, store.getString(PREF_OUTPUT_NAME)); 
		setString(PREF_SYSMSG_NAME, store.getString(PREF_SYSMSG_NAME)); 
		setString(PREF_MAP_NAME, store.getString(PREF_MAP_NAME)); 
		setString(PREF_DEV_NAME, store.getString(PREF_DEV_NAME)); 
		
		setBoolean(PREF_BACKGROUND_DEFAULT_COLOR, store.getBoolean(PREF_BACKGROUND_DEFAULT_COLOR));
		setRGB(PREF_BACKGROUND_COLOR, convertStringToRGB(store.getString(PREF_BACKGROUND_COLOR)));
		setRGB(PREF_DEFAULT_COLOR, convertStringToRGB(store.getString(PREF_DEFAULT_COLOR)));
		setBoolean(PREF_DEFAULT_BOLD, store.getBoolean(PREF_DEFAULT_BOLD));

		setRGB(PREF_MACRO_COLOR, convertStringToRGB(store.getString(PREF_MACRO_COLOR)));
		setBoolean(PREF_MACRO_BOLD, store.getBoolean(PREF_MACRO_BOLD));
		
		setRGB(PREF_ATTRIBUTE_COLOR, convertStringToRGB(store.getString(PREF_ATTRIBUTE_COLOR)));
		setBoolean(PREF_ATTRIBUTE_BOLD, store.getBoolean(PREF_ATTRIBUTE_BOLD));

		setRGB(PREF_STRING_COLOR, convertStringToRGB(store.getString(PREF_STRING_COLOR)));
		setBoolean(PREF_STRING_BOLD, store.getBoolean(PREF_STRING_BOLD));

		setRGB(PREF_COMMENT_COLOR, convertStringToRGB(store.getString(PREF_COMMENT_COLOR)));
		setBoolean(PREF_COMMENT_BOLD, store.getBoolean(PREF_COMMENT_BOLD));
		
		//dark theme colors
		setRGB(MfsEditorPreferences.PREF_BACKGROUND_COLOR_DARK, 
				convertStringToRGB(store.getString(MfsEditorPreferences.PREF_BACKGROUND_COLOR_DARK)));
		// Dark default text color, read from the default color key followed by .dark.
		setRGB(MfsEditorPreferences.PREF_DEFAULT_COLOR_DARK,
				convertStringToRGB(store.getString(MfsEditorPreferences.PREF_DEFAULT_COLOR_DARK)));
		
		//record whether the current theme is dark
		setBoolean(PREF_DARK_THEME_IS_USED, 
				MfsEditorUIUtils.isCurrentlyDarkTheme(MfsEditorUIUtils.getCurrentThemeID()));	

		// Unlike the theme flag just above, these flags come straight from the store.
		setBoolean(PREF_OUTLINE_SHOW_INITIAL_VALUE, store.getBoolean(PREF_OUTLINE_SHOW_INITIAL_VALUE));
		setBoolean(PREF_OUTLINE_SHOW_UNNAMED_FIELDS, store.getBoolean(PREF_OUTLINE_SHOW_UNNAMED_FIELDS));
		setBoolean(PREF_OUTLINE_SHOW_HIDDEN_MAPS, store.getBoolean(PREF_OUTLINE_SHOW_HIDDEN_MAPS));
		setBoolean(PREF_AUTO_GENERATE_MFLD, store.getBoolean(PREF_AUTO_GENERATE_MFLD));
	}
	
	/**
	 * Checks if a given property belongs to the source styles page
	 * @param key property name
	 * @return true or false
	 */
	public static boolean isSourceStyleProperty(String key) {
		// Matches by prefix, so derived keys count too. The macro bold key starts with the macro
		// color key and returns true, as does the background color key followed by .dark. The
		// dark-theme key and the line number key return false. A null key throws
		// NullPointerException from startsWith.
		if (!key.startsWith(PREF_BACKGROUND_COLOR)
				&& !key.startsWith(PREF_BACKGROUND_DEFAULT_COLOR)
				&& !key.startsWith(PREF_DEFAULT_COLOR)
				&& !key.startsWith(PREF_MACRO_COLOR)
				&& !key.startsWith(PREF_ATTRIBUTE_COLOR)
				&& !key.startsWith(PREF_STRING_COLOR)
				&& !key.startsWith(PREF_COMMENT_COLOR)) {
			return false;
		} else {
			return true;
		}
	}

}
