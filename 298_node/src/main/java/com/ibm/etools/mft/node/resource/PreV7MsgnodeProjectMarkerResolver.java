/*
 * Offers one quick fix for a marker, a PreV7MsgnodeProjectMigrator for the marker's project, only
 * when isPreV7UDNProject accepts that project; otherwise it offers none.
 */
package com.ibm.etools.mft.node.resource;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

public class PreV7MsgnodeProjectMarkerResolver implements IMarkerResolutionGenerator {
	public IMarkerResolution[] getResolutions(IMarker marker) {
		if (PreV7MsgnodeProjectMigrator.isPreV7UDNProject(marker.getResource().getProject())) {
			return new IMarkerResolution[] { new PreV7MsgnodeProjectMigrator(marker.getResource().getProject()) }; 
		}
		// An empty array, rather than null, means no resolutions apply.
		return new IMarkerResolution[0]; 
	}
}
