/*
 * Constants for a problem marker type and the attribute keys stored on its markers.
 */
package com.ibm.etools.iseries.rse.ui.resources;

public interface IQSYSMarker {

	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

	// Marker constants
	public static final java.lang.String AS400_PROBLEM = "com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker";
	
	// Parameter names
	public static final java.lang.String PRIORITY = "priority";
	public static final java.lang.String ID = "id";
	public static final java.lang.String MESSAGE = "message";
	public static final java.lang.String SEVERITY = "severity";
	public static final java.lang.String LINE = "line";
	public static final java.lang.String LOCATION = "location";
	public static final java.lang.String CONNECTION_NAME = "connectionName";
	public static final java.lang.String SEVERITY_TEXT = "severityText";	
	public static final java.lang.String PROFILE_NAME = "profileName";
	
	/**
	 * Start and end positions of the marked range, as separate line and character attributes.
	 */
	public static final java.lang.String LINE_START = "lineStart";
	public static final java.lang.String CHAR_START = "charStart";
	public static final java.lang.String LINE_END = "lineEnd";
	public static final java.lang.String CHAR_END = "charEnd";

	
	public static final java.lang.String SOURCE_TYPE = "sourceType";
	public static final java.lang.String PROJECT_NAME = "projectName";
	public static final java.lang.String ANNOTATION = "annotation";
	public static final java.lang.String BROWSE_MODE = "browseMode";
	
	/**
	 * Lists 15 keys; PRIORITY and ANNOTATION are declared above but are not included in this
	 * array.
	 */
	public static final java.lang.String[] ATTRIBUTE_NAMES = {
		ID, MESSAGE, SEVERITY, LINE, LOCATION, CONNECTION_NAME, SEVERITY_TEXT, PROFILE_NAME,
		LINE_START, CHAR_START, LINE_END, CHAR_END,
		SOURCE_TYPE, PROJECT_NAME, BROWSE_MODE
	};
}
