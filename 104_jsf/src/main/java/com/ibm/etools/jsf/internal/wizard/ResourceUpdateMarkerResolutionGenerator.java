/*
 * Offers the same single quick fix, a new ResourceUpdateMarkerResolution, for every marker,
 * whatever its attributes.
 */
package com.ibm.etools.jsf.internal.wizard;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

public class ResourceUpdateMarkerResolutionGenerator implements IMarkerResolutionGenerator
{
	public IMarkerResolution[] getResolutions(IMarker marker)
	{
		return new IMarkerResolution[]{ new ResourceUpdateMarkerResolution() };
	}

}
