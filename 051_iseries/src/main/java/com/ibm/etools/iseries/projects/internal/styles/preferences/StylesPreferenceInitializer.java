/*
 * Registers default values for the style preferences: three boolean flags default to true, the
 * source-file setting defaults to QCLSRC, and the build command defaults to empty.
 */
package com.ibm.etools.iseries.projects.internal.styles.preferences;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class StylesPreferenceInitializer extends AbstractPreferenceInitializer {

	public StylesPreferenceInitializer() {
		super();
	}

	public void initializeDefaultPreferences() {
		// Depends on the plug-in constructor having already stored the instance; if getDefault
		// returned null this line would throw.
		Preferences preferences=StylesPlugin.getDefault().getPluginPreferences();
		// A default is returned only while no explicit value is stored for the key, so user
		// settings take precedence.
		preferences.setDefault(StylesPreferenceConstants.PID_ProgramAutoGenerate,true);
		preferences.setDefault(StylesPreferenceConstants.PID_ProgramAutoPush,true);
		preferences.setDefault(StylesPreferenceConstants.PID_CommandAutoPush,true);
		preferences.setDefault(StylesPreferenceConstants.PID_BuildSourceFile,"QCLSRC"); //$NON-NLS-1$
		preferences.setDefault(StylesPreferenceConstants.PID_BuildCommand,""); //$NON-NLS-1$
	}

}
