package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

/**
 * Provides Web-specific Printing properties preference page.
 */
public class WebPrintingPreferencePage
        extends PrintingPreferencePage {

    /**
     * Creates a new instance and sets the preference store.
     */
    public WebPrintingPreferencePage() {
        // Points the printing settings at the Web UI plugin's store instead of the base diagram
        // store.
        setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
    }
}
