package com.ibm.etools.sca.internal.composite.editor.preferences;

import com.ibm.etools.sca.internal.composite.editor.custom.figures.ComponentRelatedFigureConstants;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;

/**
 * @generated
 */
public class DiagramPreferenceInitializer extends
		AbstractPreferenceInitializer {

	/**
	 * @generated
	 */
	public DiagramPreferenceInitializer() {
	}

	/**
	 * @generated
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();
		DiagramGeneralPreferencePage.initDefaults(store);
		DiagramAppearancePreferencePage.initDefaults(store);
		DiagramConnectionsPreferencePage.initDefaults(store);
		DiagramPrintingPreferencePage.initDefaults(store);
		DiagramRulersAndGridPreferencePage.initDefaults(store);
		
		//Insert SCA specific preferences here
		PreferenceConverter.setDefault(store, "Appearance.lineColor", ComponentRelatedFigureConstants.WIRE_DEFAULT_COLOR.getRGB());
		// default connector line style
		store.setDefault("Connectors.lineStyle", 1);
		
		// use this font as default font for the diagram
		Font defaultFont = new Font(null, "Tahoma", 8, SWT.BOLD);
		PreferenceConverter.setDefault(store, "Appearance.defaultFont", defaultFont.getFontData());
		PreferenceConverter.setDefault(store, "Appearance.fontColor", new RGB(109,109,109));
	}

	/**
	 * @generated
	 */
	protected IPreferenceStore getPreferenceStore() {
		return AssemblyDiagramEditorPlugin.getInstance().getPreferenceStore();
	}
}
