package com.ibm.etools.mft.builder.ui;

/**
 * Contains the constants used by the builder.
 */

public interface IBuilderUiConstants {

	/**
	 * Marker type id formed as the plug-in id plus ".searchuri"; it must match the id declared for
	 * the marker.
	 */
	String MARKER_SEARCH_URI = "com.ibm.etools.sfm.mft.builder.ui" + ".searchuri"; //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Marker attribute names; writers and readers must use the same strings.
	 */
	String ATTR_URI = "uri"; //$NON-NLS-1$  
	String ATTR_HREF = "href"; //$NON-NLS-1$
	
}
