package com.ibm.etools.msg.importer.wsdl.autofix;

import com.ibm.etools.msg.validation.ITaskListMessages;

import java.util.HashSet;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

/**
 * Offers the re-import quick fix for markers whose task attribute names a missing WSDL reference.
 */
public class WSDLResolutionGenerator implements IMarkerResolutionGenerator2 {

	private final HashSet<String> fWsdlReImport;

	public WSDLResolutionGenerator() {
		fWsdlReImport = new HashSet<String>();
		// Task values that get the re-import fix; the set allows more values later without
		// changing the test.
		fWsdlReImport.add(ITaskListMessages.WSDL_REFERENCE_MISSING);
	}

	/**
	 * The quick fix to re-import the WSDL Artifacts is made available if the marker matches what it is expecting
	 */
	public boolean hasResolutions(IMarker marker) {
		IMarkerResolution[] resolutions = getResolutions(marker);
		// Builds the resolutions just to test for them, so it agrees with getResolutions by
		// construction.
		return (resolutions != null && resolutions.length > 0);
	}

	/**
	 * The quick fix to re-import the WSDL Artifacts.
	 * It opens the 'Message Set from WSDL' wizard page to reimport the WSDL artifacts.
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		String message = null;
		Integer severity = null;
		String markerType = null;
		IMarkerResolution[] resolutions = null;
		try {
			// Casts may throw if an attribute holds another type; that, like a failure reading the
			// marker, means no resolutions.
			message = (String) marker.getAttribute(IMarker.MESSAGE);
			severity = (Integer) marker.getAttribute(IMarker.SEVERITY);
			markerType = (String) marker.getAttribute(IMarker.TASK);
		}
		catch (Exception e) {
			return null;
		}
		// A marker without a severity gets no fix, even when its task matches; a null task never
		// matches.
		if (severity != null && fWsdlReImport.contains(markerType)) {
			resolutions = new IMarkerResolution[] { new WSDLReImport() };
		}
		// Null, not an empty array, when nothing applies.
		return resolutions;
	}

}
