/*
 * Base quick fix with empty defaults that subclasses override: null text and image, and a run that
 * does nothing.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;

public abstract class MavenMarkerResolution extends WorkbenchMarkerResolution {
    public MavenMarkerResolution() {
    }

    public String getDescription() {
        return null;
    }

    public Image getImage() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public void run(IMarker marker) {
    }

    /**
     * Always returns an empty array, so no other markers are grouped with this one for a combined
     * fix.
     */
    public IMarker[] findOtherMarkers(IMarker[] markers) {
        IMarker[] include = new IMarker[0];
        return include;
    }
}
