/*
 * Seeds default faces diagram colors by passing the faces UI plug-in's preference store to the
 * static initDefaults methods of the appearance and connector preference pages.
 */
package com.ibm.etools.model2.diagram.faces.ui.preferences.pages;

import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Provides initial values for the faces diagram preference store
 */
public class FacesDiagramPreferenceInitializer extends
        DiagramPreferenceInitializer {
    // @Override
    public void initializeDefaultPreferences() {
        IPreferenceStore store = getPreferenceStore();
        FacesAppearancePreferencePage.initDefaults(store);
        FacesConnectorsPreferencePage.initDefaults(store);
    }

    // @Override
    protected IPreferenceStore getPreferenceStore() {
        // Overrides the inherited store so that the defaults are written into the faces UI
        // plug-in's preferences.
        return FacesUIPlugin.getDefault().getPreferenceStore();
    }

}
