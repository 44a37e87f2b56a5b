/*
 * Shared names for the portlet deployment descriptor, its editor and the two portlet API labels.
 */
package com.ibm.etools.portlet;

import org.eclipse.emf.common.util.URI;

public interface IPortletEditModelConstants {
	
	/**
	 * URI of portlet.xml in WEBINF
	 */
	public final static String PORTLETAPP_DD_URI = "WEB-INF/portlet.xml"; //$NON-NLS-1$
	/**
	 * Derived from PORTLETAPP_DD_URI when the interface initializes, so both always name one path.
	 */
	public final static URI PORTLETAPP_DD_URI_OBJ = URI.createURI(PORTLETAPP_DD_URI);
    public final static String EDITOR_ID = "com.ibm.etools.portlet.appedit.presentation.PortletApplicationEditor";
	
	public final static String PORTLETAPP_DD_SHORT_NAME = "portlet.xml"; //$NON-NLS-1$
	
	public final static String PORTLET_WP4 = "WP4"; //$NON-NLS-1$
	public final static String PORTLET_JSR168 = "JSR168"; //$NON-NLS-1$
}
