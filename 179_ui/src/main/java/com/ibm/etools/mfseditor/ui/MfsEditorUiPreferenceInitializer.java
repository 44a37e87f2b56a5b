/*
 * Registers default values in the MFS UI plug-in's preference store: editor-panel and name
 * defaults, canvas display settings under TUI keys shared with the TUI editor components, palette
 * layout, and syntax colors each paired with a bold flag. Defaults only apply to keys that hold no
 * stored value, so a user's saved choices take precedence. Colors are stored as strings built by
 * TuiEditorPreferences.convertRGBToString, so any reader must convert them back with the matching
 * routine. The font defaults are copied from the JFace text font at the moment this runs.
 */
package com.ibm.etools.mfseditor.ui;

import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/**
 * Class used to initialize default preference values.
 */
public class MfsEditorUiPreferenceInitializer extends AbstractPreferenceInitializer {
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences
	 * ()
	 */
	@Override
	public void initializeDefaultPreferences() {
		// Initialize default generation preferences
		IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
		// setDefault leaves any value the user has already stored untouched, so changing a literal
		// here only affects users who never set that preference.
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.showLineNumbers", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.openOutline", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.openProperties", true); //$NON-NLS-1$
		// These are plain name strings, not message keys, which is why each line also marks its
		// second literal as non-translatable.
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.inputName", "INPUT"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.outputName", "OUTPUT"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.sysmsgName", "SYSMSG"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.mapName", "FORMAT"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.devName", "DEV"); //$NON-NLS-1$ //$NON-NLS-2$

		// Preferences shared with the TUI editor components
		FontData data = JFaceResources.getTextFont().getFontData()[0];
		// The first FontData of the JFace text font gives the TUI canvas the same face and point
		// height as the text editors; for example, a 10-point text font yields a fontSize default
		// of 10.
		store.setDefault("com.ibm.etools.tui.ui.preferences.fontName", data.getName()); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.fontSize", data.getHeight()); //$NON-NLS-1$

		store.setDefault("com.ibm.etools.tui.ui.preferences.showGrid", false); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.showSampleData", false); //$NON-NLS-1$
		// Stored as a double, so readers must use getDouble; 1.0 is the neutral scale factor.
		store.setDefault("com.ibm.etools.tui.ui.preferences.zoomLevel", 1.0); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.blinkFields", true); //$NON-NLS-1$

		// Colors must be initialized
		store.setDefault("com.ibm.etools.tui.ui.preferences.gridColor", TuiEditorPreferences.convertRGBToString(new RGB(40, 40, 40))); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.bwView", false); //$NON-NLS-1$
		// A black background with a (40,40,40) grid and, below, a (75,75,75) field highlight gives
		// progressively lighter grays that remain visible against it.
		store.setDefault("com.ibm.etools.tui.ui.preferences.bgColor", TuiEditorPreferences.convertRGBToString(new RGB(0, 0, 0))); //$NON-NLS-1$

		store.setDefault("com.ibm.etools.tui.ui.preferences.show1Ruler", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.showFieldHighlighting", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.fieldHighlightingColor", TuiEditorPreferences.convertRGBToString(new RGB(75, 75, 75))); //$NON-NLS-1$

		// Palette location and state
		store.setDefault("com.ibm.etools.tui.ui.preferences.paletteDockLocation", 16); //$NON-NLS-1$
		// These are stored as plain ints and must be read with getInt; their meaning is set by the
		// palette code that consumes them.
		store.setDefault("com.ibm.etools.tui.ui.preferences.paletteState", 4); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.paletteSize", 125); //$NON-NLS-1$

		// MFS Editor preferences
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.backgroundDefaultColor", true); //$NON-NLS-1$

		// This explicit background color sits beside the backgroundDefaultColor flag set just
		// above.
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.backgroundColor", TuiEditorPreferences.convertRGBToString(new RGB(255, 255, 255))); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.defaultColor", TuiEditorPreferences.convertRGBToString(new RGB(0, 0, 0))); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.defaultColorBold", false); //$NON-NLS-1$

		// Each syntax category has a color key and a matching Bold key; a new category needs both
		// defaults, or lookups fall back to the store's built-in defaults of an empty string and
		// false.
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.macroColor", TuiEditorPreferences.convertRGBToString(new RGB(127, 0, 85))); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.macroColorBold", false); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.attrColor", TuiEditorPreferences.convertRGBToString(new RGB(127, 159, 191))); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.attrColorBold", false); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.stringColor", TuiEditorPreferences.convertRGBToString(new RGB(0, 0, 255))); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.stringColorBold", false); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.commentColor", TuiEditorPreferences.convertRGBToString(new RGB(63, 127, 95))); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.commentColorBold", false); //$NON-NLS-1$

		// These display toggles hide initial values by default but show unnamed fields and hidden
		// maps.
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.showInitialValue", false); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.showUnnamedFields", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.mfseditor.ui.preferences.showHiddenMaps", true); //$NON-NLS-1$
	}
}
