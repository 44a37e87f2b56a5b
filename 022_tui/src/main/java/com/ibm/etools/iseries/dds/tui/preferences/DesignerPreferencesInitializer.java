package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/** 
 * Common preference initializer for Record Designer features.
 */
public class DesignerPreferencesInitializer extends AbstractPreferenceInitializer 
{	
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2011."; //$NON-NLS-1$
	
	/**
	 * Initialize the default Record Designer preferences.
	 */
	public void initializeDefaultPreferences() 
	{

		// Defaults go into the plugin's own store, so they apply only to keys read back through
		// DesignerPlugin and never overwrite a value the user has saved.
		IPreferenceStore store = DesignerPlugin.getInstance().getPreferenceStore();
		
		// Set default report editor font settings.
		FontData defaultFont = JFaceResources.getTextFont().getFontData()[0];
		// Font defaults follow the workbench text font, so the first FontData entry supplies the
		// name and its height becomes the size in points.
		store.setDefault("com.ibm.etools.tui.ui.preferences.fontName", defaultFont.getName()); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.fontSize", defaultFont.getHeight()); //$NON-NLS-1$
		
		// Set default report editor view settings.
		store.setDefault("com.ibm.etools.tui.ui.preferences.showGrid", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.showSampleData", true); //$NON-NLS-1$
		// Stored as a double; 1.0 is an unscaled view.
		store.setDefault("com.ibm.etools.tui.ui.preferences.zoomLevel", 1.0D); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.blinkFields", false); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.gridColor",  //$NON-NLS-1$
					TuiEditorPreferences.convertRGBToString(new RGB(50, 50, 50)));
		store.setDefault("com.ibm.etools.tui.ui.preferences.bwView", false); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.bgColor",  //$NON-NLS-1$
					TuiEditorPreferences.convertRGBToString(new RGB(0, 0, 0)));
		store.setDefault("com.ibm.etools.tui.ui.preferences.show1Ruler", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.showFieldHighlighting", true); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.fieldHighlightingColor",  //$NON-NLS-1$
					TuiEditorPreferences.convertRGBToString(new RGB(75, 75, 75)));
		
		// Set default palette settings.
		store.setDefault("com.ibm.etools.tui.ui.preferences.paletteDockLocation", 16); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.paletteState", 4); //$NON-NLS-1$
		store.setDefault("com.ibm.etools.tui.ui.preferences.paletteSize", 125); //$NON-NLS-1$
		
		// Exclusive to the Record Designer utility
		store.setDefault("com.ibm.etools.iseries.dds.tui.ReportBackgroundColor",  //$NON-NLS-1$
								TuiEditorPreferences.convertRGBToString(new RGB(255, 255, 255)));

		// A near-white tint keeps a selected record distinct from the pure white report background
		// set above.
		store.setDefault("com.ibm.etools.iseries.dds.tui.SelectedRecordColor",  //$NON-NLS-1$
								TuiEditorPreferences.convertRGBToString(new RGB(255, 255, 235)));
		
		// The blue outline stays visible against both the white background and the tinted
		// selection.
		store.setDefault("com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor",  //$NON-NLS-1$
								TuiEditorPreferences.convertRGBToString(new RGB(0, 0, 255)));
		
		// Switch perspectives
		store.setDefault("com.ibm.etools.iseries.dds.tui.SwitchPerspective",  //$NON-NLS-1$
				"prompt"); //$NON-NLS-1$
		
		// Register specific preference colors for use in the editor, as defined in 
		// preference settings dialog
		ColorUtil.registerPreferenceColor(store, "com.ibm.etools.iseries.dds.tui.ReportBackgroundColor"); //$NON-NLS-1$
		// Registration reads the color from the store, so it must come after the setDefault calls
		// above or it would find no value for an unset key.
		ColorUtil.registerPreferenceColor(store, "com.ibm.etools.iseries.dds.tui.SelectedRecordColor"); //$NON-NLS-1$
		ColorUtil.registerPreferenceColor(store, "com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor"); //$NON-NLS-1$
	}
}
