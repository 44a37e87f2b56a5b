/*
 * Registers default values in the plugin's preference store for the DDS designer and the shared
 * TUI editor. The defaults cover which views open, the name values, font, grid, zoom, palette,
 * display colors with bold flags, and three show options. Only setDefault is called, so any value
 * a user has stored still overrides these defaults. Colors are stored as strings produced by
 * TuiEditorPreferences.convertRGBToString, not as RGB objects. The font default depends on the
 * fonts installed on the display. Display.getCurrent() is used, so this must run on the SWT UI
 * thread, where it returns a display rather than null.
 */
package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.iseries.dds.tui.editor.DdsTuiPlugin;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Class used to initialize default design-time preference settings.
 */

public class DdsTuiEditorUiPreferenceInitializer extends AbstractPreferenceInitializer
{
    public static final String copyright = "\u00a9 Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    //=====================================================================
    // METHODS - PUBLIC
    //=====================================================================

    /**
     * Constructor
     */
    public DdsTuiEditorUiPreferenceInitializer()
    {
    }

    /**
     * Initialize the default preference values.
     */
    public void initializeDefaultPreferences()
    {
        // UI preferences
        IPreferenceStore preferences = DdsTuiPlugin.getInstance().getPreferenceStore();

        // Line numbers and the outline, properties and palette views all default to on.
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences..showLineNumbers", true); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.openOutline", true); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.openProperties", true); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.openPalette", true); //$NON-NLS-1$
        // The default input, password and map names are plain strings stored exactly as given.
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.inputName", "INPUT");  //$NON-NLS-1$ //$NON-NLS-2$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.passwordName", "PASS");  //$NON-NLS-1$ //$NON-NLS-2$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.mapName", "MAP");  //$NON-NLS-1$ //$NON-NLS-2$

        // The default font is Lucida Console if available, otherwise the JFace text font

        FontData[] fontData = Display.getCurrent().getFontList("Lucida Console", true); //$NON-NLS-1$
        // getFontList with true returns only scalable fonts with that name and an empty array when
        // none is installed; only the first match is used, with size 11.
        if (fontData.length>0)
        {
            preferences.setDefault("com.ibm.etools.tui.ui.preferences.fontName", fontData[0].getName()); //$NON-NLS-1$
            preferences.setDefault("com.ibm.etools.tui.ui.preferences.fontSize", "11");  //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            // The fallback takes the first FontData of the JFace text font and uses its name and
            // its height in points as the defaults.
            FontData font = JFaceResources.getTextFont().getFontData()[0];
            preferences.setDefault("com.ibm.etools.tui.ui.preferences.fontName", font.getName()); //$NON-NLS-1$
            preferences.setDefault("com.ibm.etools.tui.ui.preferences.fontSize", font.getHeight()); //$NON-NLS-1$
        }

        // The grid and sample data start hidden, and fields blink by default.
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.showGrid", false); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.showSampleData", false); //$NON-NLS-1$
        // A zoom level of 1.0 means the editor opens at 100 percent.
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.zoomLevel", 1.0); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.blinkFields", true); //$NON-NLS-1$
        // Each color default is stored in the string form made by convertRGBToString, so code
        // reading it must convert the string back to an RGB.
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.gridColor", TuiEditorPreferences.convertRGBToString(new RGB (50, 50, 50)));  // Dark gray //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.bwView", false); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.bgColor", TuiEditorPreferences.convertRGBToString(new RGB (0, 0, 0))); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.show1Ruler", true); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.showFieldHighlighting", true); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.fieldHighlightingColor", TuiEditorPreferences.convertRGBToString(new RGB (75, 75, 75)));  // Gray //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.paletteDockLocation", 16); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.paletteState", 4); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.tui.ui.preferences.paletteSize", 125); //$NON-NLS-1$

        // Set defaults for display attributes
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.backgroundDefaultColor", true); //$NON-NLS-1$
        // Each display color key has a matching Bold key, and all Bold keys default to false.
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.backgroundColor", TuiEditorPreferences.convertRGBToString(new RGB (255, 255, 255)));  // White //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.defaultColor", TuiEditorPreferences.convertRGBToString(new RGB (0, 0, 0)));  // Black //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.defaultColorBold", false); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.macroColor", TuiEditorPreferences.convertRGBToString(new RGB (127, 0, 85)));  // Purple //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.macroColorBold", false); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.attrColor", TuiEditorPreferences.convertRGBToString(new RGB (127, 159, 191)));  // Darkish gray blue //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.attrColorBold", false); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.stringColor", TuiEditorPreferences.convertRGBToString(new RGB (0, 0, 255)));  // Blue //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.stringColorBold", false); //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.commentColor", TuiEditorPreferences.convertRGBToString(new RGB (63, 127, 95)));  // Darkish green //$NON-NLS-1$
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.commentColorBold", false); //$NON-NLS-1$

        // Show initial values?
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.showInitialValue", false); //$NON-NLS-1$
        
        // Show unnamed fields?
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.showUnnamedFields", true); //$NON-NLS-1$
        
        // Show hidden maps?
        preferences.setDefault("com.ibm.etools.dds.tui.designer.preferences.showHiddenMaps", true); //$NON-NLS-1$
        
    }
}
