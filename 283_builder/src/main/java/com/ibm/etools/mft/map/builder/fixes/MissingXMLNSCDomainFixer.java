/*
 * Offers a single quick fix for markers of one specific problem type, built by
 * MissingXMLNSCDomainResolution. Markers of any other type yield no fixes.
 */
package com.ibm.etools.mft.map.builder.fixes;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

public class MissingXMLNSCDomainFixer implements IMarkerResolutionGenerator {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	public IMarkerResolution[] getResolutions(IMarker marker) {

		try {
			if ("com.ibm.etools.mft.map.builder.mapReferentialMsetProblemMarker"
					.equals(marker.getType())) {
				IMarkerResolution fix = new MissingXMLNSCDomainResolution();
				return new IMarkerResolution[] { fix };
			}
		} catch (Exception e) {

		}

		// An exception while reading the marker type also ends here, so callers always receive an
		// array, possibly empty.
		return new IMarkerResolution[0];
	}

}
