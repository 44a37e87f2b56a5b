package com.ibm.etools.msg.validation.diagnostic;

import org.eclipse.core.resources.IMarker;

/**
 * MarkerDiagnostic is an MSGDiagnostic that can be built from the attributes
 * of an Eclipse workspace marker.
 */
public class MarkerDiagnostic extends MSGDiagnostic {
	public MarkerDiagnostic() {
		super();
	}

	/**
	 * Reads only the attributes that have the expected types. Anything missing or of the wrong
	 * type keeps the constructor defaults: ERROR severity and normal priority.
	 */
	public MarkerDiagnostic(IMarker marker) {
		super();
		// Pull out the contents of the Marker and populate the Diagnostic
		try {
			Object errorMsg = marker.getAttribute(IMarker.MESSAGE);
			Object severity = marker.getAttribute(IMarker.SEVERITY);
			Object priority = marker.getAttribute(IMarker.PRIORITY);
			// The location is read from the marker's custom "href" attribute.
			Object locationURI = marker.getAttribute("href"); //$NON-NLS-1$
			if (errorMsg instanceof String) {
				this.setMessage((String) errorMsg);
			}
			if (severity instanceof Integer) {
				this.setSeverity(((Integer) severity).intValue());
			}
			if (priority instanceof Integer) {
				this.setPriority(((Integer) priority).intValue());
			}
			if (locationURI instanceof String) {
				this.setLocationURI((String) locationURI);
			}
		}
		catch (Exception e) {
			// Ignore all exceptions
		}
	}

	public MarkerDiagnostic(String locationURI, String errorMsg, int severity) {
		super(locationURI, errorMsg, severity);
	}
	
	public String getLocationName() {
		// Here the location name is the location URI itself, and can be null.
		return this.getLocationURI();
	}

}
