/*
 * Facet IDs and install versions for the Webfacing web and portlet facets, plus IDs of other
 * facets.
 */
package com.ibm.etools.webfacing.webproject.facet;

public class WebfacingFacetConstants
{
	public static final String Copyright = "\u00ef\u00bf\u00bd Copyright IBM Corp. 2002-2015  All Rights Reserved.";//$NON-NLS-1$

	/**
	 * The install provider returns this as the default FACET_ID.
	 */
	public static final String WEBFACING_FACET_ID = "web.webfacing"; //$NON-NLS-1$

	public static final String WEBFACING_FACET_INSTALL_VERSION = "9.5"; //$NON-NLS-1$
	
	public static final String WEBFACING_PORTLET_FACET_ID = "portlet.webfacing"; //$NON-NLS-1$

	public static final String WEBFACING_PORTLET_FACET_INSTALL_VERSION = "9.5"; //$NON-NLS-1$
	
	/**
	 * These IDs are not final, so any code can reassign them.
	 */
	public static String WEB_FACET_ID = "jst.web"; //$NON-NLS-1$
	
	public static String IBM_PORTLET_FACET_ID = "ibmportlet.struts"; //$NON-NLS-1$

	public static String STRUTS_FACET_ID = "web.struts"; //$NON-NLS-1$
	
}
