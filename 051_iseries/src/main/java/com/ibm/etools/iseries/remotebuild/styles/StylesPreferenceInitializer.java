/*
 * Registers the default values of the styles preference keys in the plugin's preference store, so
 * each key reads as these values until it is set explicitly.
 */
package com.ibm.etools.iseries.remotebuild.styles;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * This class initializes the default preferences for
 * the package styles.
 */

public class StylesPreferenceInitializer extends AbstractPreferenceInitializer {
		
	/**
	 * Initialize the default preferences for Styles.
	 */
	public void initializeDefaultPreferences() {
		// Depends on the StylesPlugin constructor having already stored the singleton; before
		// that, getDefault returns null and this line throws.
		Preferences preferences = StylesPlugin.getDefault().getPluginPreferences();
		preferences.setDefault("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoGenerate",true);
		preferences.setDefault("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoPush",true);
		preferences.setDefault("com.ibm.etools.iseries.remotebuild.styles.CommandAutoPush",true);
		preferences.setDefault("com.ibm.etools.iseries.remotebuild.styles.BuildSourceFile","QCLSRC");
		// The build command defaults to an empty string, meaning no command is configured.
		preferences.setDefault("com.ibm.etools.iseries.remotebuild.styles.BuildCommand","");				
	}

}
