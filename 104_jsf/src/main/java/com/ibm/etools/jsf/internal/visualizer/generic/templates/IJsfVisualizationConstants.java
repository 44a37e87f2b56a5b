/*
 * Names shared by the FACET marker markup and the code that fills it in.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.templates;

public interface IJsfVisualizationConstants {
	public static final String TAGNAME_FACET = "FACET";
	public static final String ATTRNAME_NAME = "name";
	public static final String ATTRNAME_FACETNAME = "dnd.facetname";	
}
