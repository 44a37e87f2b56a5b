package com.ibm.etools.portlet.pagedataview;

/**
 * Constants used by portlet
 * 
 */
public interface IPortletConstants {
	
	/**
	 * The URI used to recognize the IBM portlet taglibs
	 */
	public static final String IBM_PORTLET_TAGLIB = "/portlet.tld"; //$NON-NLS-1$

	/**
	 * The URI used to recognize the JSR 168 portlet taglibs
	 */
	public static final String JSR_PORTLET_TAGLIB_URI = "http://java.sun.com/portlet"; //$NON-NLS-1$

	/**
	 * The URI used to recognize the JSR 286 Portlet Taglib
	 */
	public static final String JSR2_0_PORTLET_TAGLIB_URI = "http://java.sun.com/portlet_2_0"; //$NON-NLS-1$

	/**
	 * The URI used to recognize the JSR 168 portlet taglibs
	 */
	public static final String JSR1_0_PORTLET_TAGLIB_URI = "http://java.sun.com/portlet"; //$NON-NLS-1$
	
	/**
	 * The URL for the Portlet Client Model
	 */
	public static final String PORTLET_CLIENt_MODEL_URL ="http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model"; //$NON-NLS-1$
}
