/*
 * Quick fix that opens the Maven project preference page, letting the user correct the settings
 * the marker reports.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class MavenProjectSettingsMarkerResolution extends MavenMarkerResolution {

    public String getDescription() {
        return MavenMarkerResolutionMessages.EDIT_MAVEN_JEE_RUNTIME_MARKER_RESOLUTION_DESC;
    }

    public String getLabel() {
        return MavenMarkerResolutionMessages.EDIT_MAVEN_PROJECT_SETTINGS_RESOLUTION_LABEL;
    }

    public void run(IMarker marker) {
        // Opens the page by its id in the active window's shell. The null arguments pass no page
        // filter and no data.
        PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                "com.ibm.etools.maven.javaee.ui.preferences.MavenProjectPreference", null, null).open();
    }

}
