package com.ibm.etools.portlet.facets;

/**
 * Constants relating to the portlet facet
 *
 */
public interface IPortletFacetConstants {
	
	/**
	 * Base JSR 168 Portlet Facet Name.
	 */

	public static final String JSR168_BASE_FACET_ID = "jsr168.base"; //$NON-NLS-1$
	
	/**
	 * Version 1.0
	 */

	public static final String JSR168_BASE_FACET_VERSION_LATEST = "1.0"; //$NON-NLS-1$
	
	/**
	 * WebSphere extension to JSR 168 Facet Name.
	 */

	public static final String JSR168_WAS_FACET_ID = "jsr168.was"; //$NON-NLS-1$
	
	/**
	 * Version 6.1
	 */

	public static final String JSR168_WAS_FACET_VERSION_LATEST = "6.1"; //$NON-NLS-1$
	
	/**
	 * Group id for portlet api related facet version
	 *
	 */
	public static final String GROUP_PORTLET_API = "portlet.api"; //$NON-NLS-1$

	/**
	 * Group id for portlet container related facet version
	 *
	 */

	public static final String GROUP_PORTLET_CONTAINER = "portlet.container"; //$NON-NLS-1$

	/**
	 * Group id for portlet mvc related facet version
	 *
	 */
	
	public static final String GROUP_PORTLET_MVC = "portlet.mvc";  //$NON-NLS-1$
	
}
