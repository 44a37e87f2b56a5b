/*
 * Seeds default values for the Faces diagram preferences by handing the Faces plugin's preference
 * store to the initDefaults methods of the appearance and connectors pages.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.preferences.pages;

import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class FacesDiagramPreferenceInitializer extends DiagramPreferenceInitializer {

	/**
	 * Overrides the inherited store, so the defaults go into the Faces plugin's store.
	 */
	protected org.eclipse.jface.preference.IPreferenceStore getPreferenceStore() {
		return FacesUIPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * Initialize Faces preferences.
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();

		FacesAppearancePreferencePage.initDefaults(store);
		FacesConnectorsPreferencePage.initDefaults(store);
	}
}
