/*
 * Quick fix that turns off the Maven project-settings validation through a plugin preference, then
 * removes the existing settings markers.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.maven.javaee.ui.JavaEEUIPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public class MavenProjectSettingsMarkerResolution2 extends MavenMarkerResolution {

	public String getDescription() {
		return MavenMarkerResolutionMessages.DISABLE_MAVEN_PROJECT_SETTINGS_VALIDATION_DESC;
	}

	public String getLabel() {
		return MavenMarkerResolutionMessages.DISABLE_MAVEN_PROJECT_SETTINGS_VALIDATION_LABEL;
	}

	public void run(IMarker marker) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		// Stores true under this preference key, which turns the workspace validation off.
		JavaEEUIPlugin.getDefault().getPreferences().putBoolean(
				"DISABLE_MAVEN_WORKSPACE_VALIDATION_PREFERENCE",
				true);

		// Clears from the workspace root rather than from the marker's project, so settings
		// markers on other resources are removed as well.
		MavenValidationUtility.clearMessages(root,
				"com.ibm.etools.maven.javaee.ui.MavenProjectSettingsValidatorMarker");
	}

}
