/*
 * Holds the marker type id used for missing DOH runner warnings.
 */
package com.ibm.etools.webtools.doh.core.internal.validation;

public interface IDohValidationMarkers {
	public static final String MISSING_DOH_RUNNER_MARKER_TYPE = "com.ibm.etools.webtools.doh.core.missingDohRunnerMarker";
}
