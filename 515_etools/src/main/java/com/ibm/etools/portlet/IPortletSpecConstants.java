/*
 * Constants for the JSR 168 portlet tag library: its namespace URI, its TLD path in the web app,
 * its tag prefix and the defineObjects suffix.
 */
package com.ibm.etools.portlet;

public interface IPortletSpecConstants {
	
	public static final String JSR168_PORTLET_API_URI = "http://java.sun.com/portlet"; //$NON-NLS-1$
	public static final String JSR168_PORTLET_API_TLD = "/WEB-INF/tld/std-portlet.tld"; //$NON-NLS-1$
	
	public static final String JSR168_PORTLET_API_TAG_PREFIX = "portlet"; //$NON-NLS-1$
	
	/*
	 * defineObjects suffix
	 */
	public static final String SFX_STD_INITTEXT			= "defineObjects";  //$NON-NLS-1$
}
