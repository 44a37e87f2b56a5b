/*
 * Holds the names and values that the cooperative checks compare against the generated web.xml,
 * portlet descriptors and WSDL path after the wizard has run.
 */
package com.ibm.etools.portlet.cooperative.test;

/**
 * Defines constants for the cooperative JUnits
 * 
 *
 */
public interface CooperativeTestConstants {

	/**
	 * Joined as "/" + WSDL + project name + WSDL_EXT, so a project named Proj yields
	 * /wsdl/Proj.wsdl.
	 */
	public static final String WSDL = "wsdl/"; //$NON-NLS-1$
	public static final String WSDL_EXT = ".wsdl"; //$NON-NLS-1$
	public static final String PORTLET_WRAPPER = "com.ibm.wps.pb.wrapper.PortletWrapper"; //$NON-NLS-1$
	public static final String C2A_PORTLET_CLASS = "c2a-application-portlet-class"; //$NON-NLS-1$
	public static final String WSDL_PARAM = "c2a-action-descriptor"; //$NON-NLS-1$
	public static final String JSR_WSDL_PARAM = "com.ibm.portal.propertybroker.wsdllocation"; //$NON-NLS-1$
	public static final String PAGECONTEXT_ENABLE_PREF = "com.ibm.portal.pagecontext.enable"; //$NON-NLS-1$
	public static final String BUNDLE_PARAM = "c2a-nls-file"; //$NON-NLS-1$

}
