/*
 * Registers the default for the project dependency validation preference, so validation starts
 * enabled.
 */
package com.ibm.etools.mft.projectdependency.validation.preferencepage;

import com.ibm.etools.mft.projectdependency.validation.ProjectDependencyValidationPlugin;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	public PreferenceInitializer() {
		super();
	}

	public void initializeDefaultPreferences() {
		// get default preferences and set them
		Preferences preferences = ProjectDependencyValidationPlugin.getDefault().getPluginPreferences();
		// This key must match the preference page's checkbox key; otherwise the checkbox reads
		// false instead of this default.
		preferences.setDefault("com.ibm.etools.mft.projectdependency.validation", true);
	}
}
