/*
 * Marker type id, and the attribute key that holds the marked project's name.
 */
package com.ibm.etools.jsf.internal.wizard;

public interface ResourceUpdateMarkerConstants
{
	static final String MARKER_TYPE = "com.ibm.etools.jsf.resourceUpdateMarker";
	static final String PROJECT_NAME = "projectName";
}
