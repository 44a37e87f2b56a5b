package com.ibm.etools.portlet.ibm;

/**
 * Constants for legacy portlet pages: tag library location, default tag prefix and an init text
 * suffix.
 */
public interface ILegacyPortletSpecConstants  {
	
	/** IBM portlet tld URI */
	public static final String IBM_PORTLET_API_URI = "/WEB-INF/tld/portlet.tld"; //$NON-NLS-1$
	
	/** IBM portlet tld default tag prefix */
	public static final String IBM_PORTLET_API_TAG_PREFIX = "portletAPI"; //$NON-NLS-1$
	
	/** WP4 portlet init text */
	public static final String SFX_WP4_INITTEXT = "init"; //$NON-NLS-1$

}
