/*
 * Supplies the plug-in's default preference values when the preference framework asks for them, by
 * passing the work to the table view preference page.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.preferences.ISeriesTableViewPreferencePage;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * Default initializer for RSE preferences
 */
public class IBMiRSEPreferenceInitializer extends AbstractPreferenceInitializer
{

	/**
	 * @see AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {		
		// Called statically, so no preference page instance is needed here.
		ISeriesTableViewPreferencePage.initDefaults();  
	}
	
}
