/*
 * Offers ParameterMismatchMarkerResolution as the quick fix for template markers. getResolutions
 * returns it for any marker, but hasResolutions limits that to template error markers whose id
 * attribute is 100.
 */
package com.ibm.etools.webedit.template;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.IMarkerResolutionGenerator2;

public class ParameterMismatchMarkerResolutionGenerator implements IMarkerResolutionGenerator, IMarkerResolutionGenerator2 {
	/**
	 * @see org.eclipse.ui.IMarkerResolutionGenerator#getResolutions(org.eclipse.core.resources.IMarker)
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[]{ new ParameterMismatchMarkerResolution() };
	}

	/**
	 * @see org.eclipse.ui.IMarkerResolutionGenerator2#hasResolutions(org.eclipse.core.resources.IMarker)
	 */
	public boolean hasResolutions(IMarker marker) {
		try {
			if (marker.getType().equals("com.ibm.etools.webpage.template.templateerrormarker")) {
				// A missing id attribute defaults to -1, so it never matches; a CoreException,
				// such as for a deleted marker, falls through to false.
				int templateMarkerId = marker.getAttribute("id", -1);
				// 100 marks a parameter mismatch between page and template
				if (templateMarkerId == 100) return true;
			}
		} catch (CoreException ex) {
		}
		return false;
	}

}
