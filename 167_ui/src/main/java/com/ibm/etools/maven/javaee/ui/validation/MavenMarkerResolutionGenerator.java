/*
 * Maps validator marker types to quick fixes. The runtime marker gets the add-dependency fix. The
 * project-settings marker gets two fixes: one to edit the preferences and one to turn off that
 * validation.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.maven.javaee.ui.JavaEEUIPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.IMarkerResolutionGenerator2;

public class MavenMarkerResolutionGenerator implements IMarkerResolutionGenerator, IMarkerResolutionGenerator2 {

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolutionGenerator2#hasResolutions(org.eclipse.core.resources.IMarker)
     */
    public boolean hasResolutions(IMarker marker) {
        try {
            // For the runtime marker, a fix is offered only if the project's server runtime is
            // supported. Otherwise control falls through to the settings check and returns false.
            if (marker.getType().equals(MavenJEERuntimeValidator.TYPE)) {
                IProject project = marker.getResource().getProject();
                if (MavenValidationUtility.isServerRuntimeSupported(project))
                    return true;
            }
            if (marker.getType().equals("com.ibm.etools.maven.javaee.ui.MavenProjectSettingsValidatorMarker"))
                return true;
        } catch (CoreException e) {
            JavaEEUIPlugin.logError(e);
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IMarkerResolutionGenerator#getResolutions(org.eclipse.core.resources.IMarker)
     */
    public IMarkerResolution[] getResolutions(IMarker marker) {
        // Stays null when the marker matches neither type, or when reading the marker type throws.
        IMarkerResolution[] resolutions = null;
        try {
            if (marker.getType().equals(MavenJEERuntimeValidator.TYPE)) {
                resolutions = new IMarkerResolution[] { new MavenJEERuntimeMarkerResolution() };
            }
            // The two types are tested in turn. Because the type ids differ, only one branch can
            // assign the array.
            if (marker.getType().equals("com.ibm.etools.maven.javaee.ui.MavenProjectSettingsValidatorMarker")) {
                resolutions = new IMarkerResolution[] { new MavenProjectSettingsMarkerResolution(),
                        new MavenProjectSettingsMarkerResolution2() };
            }
        } catch (CoreException e) {
            JavaEEUIPlugin.logError(e);
        }
        return resolutions;
    }

}
