/*
 * Sets up the default Struts diagram preferences: it takes StrutsUIPlugin's store and has both
 * preference pages write their default colors into it.
 */
package com.ibm.etools.model2.diagram.struts.ui.preferences.pages;

import com.ibm.etools.model2.diagram.struts.ui.StrutsUIPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class StrutsDiagramPreferenceInitializer extends
		DiagramPreferenceInitializer {

	/**
	 * Default constructor
	 */
	public StrutsDiagramPreferenceInitializer() {
		super();
	}

	public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();
		
		
		StrutsAppearancePreferencePage.initDefaults(store);
		StrutsConnectorsPreferencePage.initDefaults(store);
	}

	/**
	 * This override sends the defaults to the Struts plugin's store instead of the superclass's.
	 */
	protected IPreferenceStore getPreferenceStore() {
		return StrutsUIPlugin.getDefault().getPreferenceStore();
	}

}
