/*
 * Wraps a workspace marker as a diagnostic by copying its message, severity, priority and href
 * attributes; the href also serves as the location label.
 */
package com.ibm.etools.msg.validation.diagnostic;

import org.eclipse.core.resources.IMarker;

public class MarkerDiagnostic extends MSGDiagnostic {

	public MarkerDiagnostic() {
	}

	/**
	 * Constructor
	 */
	public MarkerDiagnostic(IMarker marker) {
		// All attributes are read before any is set, so if a read throws, the defaults from
		// MSGDiagnostic() stay: severity ERROR, priority normal, and no message or location.
		try {

			Object message = marker.getAttribute(IMarker.MESSAGE);

			Object severity = marker.getAttribute(IMarker.SEVERITY);

			Object priority = marker.getAttribute(IMarker.PRIORITY);

			Object href = marker.getAttribute("href");
			// initialize the various attributes of this marker
			if (message instanceof java.lang.String) {
				setMessage((String) message);
			}
			if (severity instanceof java.lang.Integer) {
				setSeverity(((Integer) severity).intValue());
			}

			// if no priority is specified, it stays normal
			if (priority instanceof java.lang.Integer) {
				setPriority(((Integer) priority).intValue());
			}

			if (href instanceof java.lang.String) {
				setLocationURI((String) href);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Constructor
	 */
	public MarkerDiagnostic(String locationURI, String errorMsg, int severity) {
		super(locationURI, errorMsg, severity);
	}

	public String getLocationName() {
		return getLocationURI();
	}
}
