/*
 * Holds the marker type identifier used for problems in service descriptors.
 */
package com.ibm.etools.mft.connector.ui.builder.utils;

public interface IConnetorServiceUIConstants {

	// Error markers
	public static final String MARKER_SERVICE_DESCRIPTOR_PROBLEM = "com.ibm.etools.mft.connector.ui.serviceProblemMarker";
}
