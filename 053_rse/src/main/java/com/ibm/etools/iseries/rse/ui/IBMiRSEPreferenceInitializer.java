/*
 * Supplies default preference values for the plug-in: the table view page's own defaults, a
 * compile search maximum of 100, and hiding the contexts subsystem. setDefault only changes
 * defaults, so values already stored by the user still take precedence.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.preferences.ISeriesTableViewPreferencePage;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * A class used to initialize default preference values.
 */
public class IBMiRSEPreferenceInitializer extends AbstractPreferenceInitializer 
{
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences()
    {
    	ISeriesTableViewPreferencePage.initDefaults();
        // Initialize compile preferences
        IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault("com.ibm.etools.iseries.rse.ui.preferences.compile.search.max", 100);

     // hide contexts subsystem
        IBMiRSEPlugin.getDefault().getPreferenceStore().setDefault("com.ibm.etools.iseries.rse.ui.preferences.hide.contexts.subsystem", true);
    }

}
