/*
 * Supplies quick-fix resolutions only for markers whose owner attribute matches the validator
 * delegate name, ignoring case. The lookup is delegated to the shared
 * WebAccessibilityResolutionHelper.
 */
package com.ibm.etools.webaccessibility.repair;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/**
 * Implementation for generating resolutions for IBM Web Accessibility
 * Checker warnings. 
 * 
 */
public class MarkerResolutionGenerator implements IMarkerResolutionGenerator {
	public IMarkerResolution[] getResolutions(final IMarker aMarker) {
		try {
			String owner = (String)aMarker.getAttribute("owner"); //$NON-NLS-1$

			if(owner == null || !owner.equalsIgnoreCase("com.ibm.etools.webaccessibility.validation.ValidatorDelegate")) //$NON-NLS-1$
				return new IMarkerResolution[0];
			return WebAccessibilityResolutionHelper.getInstance().getResolutions(aMarker);
		} 
		catch (CoreException e) {
		}
		// Reached when reading the owner attribute throws; as with a foreign marker, the result is
		// an empty array, never null.
		return new IMarkerResolution[0];
	}
}
