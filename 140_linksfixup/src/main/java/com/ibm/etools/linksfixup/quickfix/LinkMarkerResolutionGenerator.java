package com.ibm.etools.linksfixup.quickfix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/**
 * The factory for instantiating a LinkMarkerResolution object
 */
public class LinkMarkerResolutionGenerator implements IMarkerResolutionGenerator {
    
    /**
     * The single kind of marker resolution we support
     * @see org.eclipse.ui.IMarkerResolutionGenerator#getResolutions(IMarker)
     */
    public IMarkerResolution[] getResolutions(IMarker marker) {
        // A new resolution per marker. The resolution reads everything it needs from the marker
        // passed to run.
        final IMarkerResolution resolution = new LinkMarkerResolution() ;
        return new IMarkerResolution[] { resolution };
    }

}
