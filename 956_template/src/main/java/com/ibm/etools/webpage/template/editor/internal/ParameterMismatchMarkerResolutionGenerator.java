/*
 * Offers the single parameter-mismatch resolution, but hasResolutions reports it only for template
 * error markers whose "id" attribute is 100.
 */
package com.ibm.etools.webpage.template.editor.internal;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.IMarkerResolutionGenerator2;

public class ParameterMismatchMarkerResolutionGenerator implements IMarkerResolutionGenerator, IMarkerResolutionGenerator2 {

	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[] {new ParameterMismatchMarkerResolution()};
	}

	public boolean hasResolutions(IMarker marker) {
		try {
			if (!marker.getType().equals("com.ibm.etools.webpage.template.templateerrormarker")) { //$NON-NLS-1$
				return false;
			}
			// A missing "id" attribute reads as -1, so the marker gets no resolution; a
			// CoreException from getType also ends in false.
			if (marker.getAttribute("id", -1)==100) { //$NON-NLS-1$
				return true;
			}
		} catch (CoreException e) {
			// do nothing
		}
		return false;
	}
}
