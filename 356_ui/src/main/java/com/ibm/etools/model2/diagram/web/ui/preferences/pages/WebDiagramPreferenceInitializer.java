/*
 * Fills in the Web diagram default preferences in the Web UI plug-in's store. It first loads the
 * draw2d colour constants on the UI thread with a blocking call. Then the base initializer, the
 * three Web page classes and the registry reader each write defaults, in a fixed order, so a later
 * setDefault on the same key replaces an earlier one.
 */
package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import com.ibm.etools.model2.diagram.web.ui.WebDiagramPreferenceRegistryReader;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Initializes default WDE preferences from the preference store, in 
 * particular for Web diagrams.
 */
public class WebDiagramPreferenceInitializer
        extends DiagramPreferenceInitializer {
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences() {
        // Uses the overridden getPreferenceStore, the same store the base initializer writes to.
        IPreferenceStore defaultStore = getPreferenceStore();
        // preload the color constants on the UI thread
        Display d = PlatformUI.getWorkbench().getDisplay();
        // syncExec blocks until run finishes on the display thread; reading one field loads
        // ColorConstants there, not on the initializer's thread.
        d.syncExec(new Runnable() {
            public void run() {
                Color black = ColorConstants.black;
            }
        });
        // Base defaults come first; the Web diagram page then overrides some of them, such as the
        // anti-alias and delete-prompt keys.
        super.initializeDefaultPreferences();
        WebAppearancePreferencePage.initDefaults(defaultStore);
        WebDiagramPreferencePage.initDefaults(defaultStore);
        WebConnectorsPreferencePage.initDefaults(defaultStore);
        WebDiagramPreferenceRegistryReader.INSTANCE.initializePreferences();

    }

    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer#getPreferenceStore()
     */
    protected IPreferenceStore getPreferenceStore() {
        return WebUIPlugin.getDefault().getPreferenceStore();
    }
}
