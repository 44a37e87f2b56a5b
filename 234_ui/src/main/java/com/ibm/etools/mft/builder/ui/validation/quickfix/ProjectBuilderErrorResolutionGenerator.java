package com.ibm.etools.mft.builder.ui.validation.quickfix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/**
 * Offers the project builder error's quick fix (reconfigure the project's builders) for the
 * com.ibm.etools.mft.uri.errorInProjectBuilders markers the project builder validator sets.
 */
public class ProjectBuilderErrorResolutionGenerator implements IMarkerResolutionGenerator {

	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[] { new ProjectBuilderErrorResolution() };
	}
}
