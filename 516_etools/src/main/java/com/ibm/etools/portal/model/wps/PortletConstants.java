/*
 * String constants for finding and validating the portlet deployment descriptor: its path inside a
 * web module, its doctype, and public and system ids for two DTD versions.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.URI;

public interface PortletConstants {

    public final static String PORTLETAPP_ID                 = "PortletApp_ID";
    public final static String PORTLETAPP_DD_URI             = "WEB-INF/portlet.xml"; //$NON-NLS-1$
    /**
     * Parsed once when the interface is initialised, so every caller shares one relative EMF URI
     * for the descriptor path instead of re-parsing the string.
     */
    public final static URI PORTLETAPP_DD_URI_OBJ = URI.createURI(PORTLETAPP_DD_URI);

    public final static String PORTLETAPP_DD_SHORT_NAME      = "portlet.xml";         //$NON-NLS-1$
    public final static String PORTLETAPP_DOCTYPE            = "portlet-app-def";     //$NON-NLS-1$
    /**
     * Public ids and system ids come in 1.0 and 1.1 pairs, matched by their suffix.
     */
    public final static String PORTLETAPP_PUBLIC_ID_1_0      = "-//IBM//DTD Portlet Application 1.0//EN";
    public final static String PORTLETAPP_PUBLIC_ID_1_1      = "-//IBM//DTD Portlet Application 1.1//EN";
    public final static String PORTLETAPP_SYSTEMID_1_0       = "portlet.dtd"; //$NON-NLS-1$
    public final static String PORTLETAPP_SYSTEMID_1_1       = "portlet_1.1.dtd"; //$NON-NLS-1$
    /**
     * Slash-rooted resource path whose last segment equals the matching DTD_NAME and SYSTEMID
     * value.
     */
    public final static String PORTLETAPP_DTD_1_0            = "/com/ibm/wps/pe/mgr/deployment/portlet.dtd";     //$NON-NLS-1$
    public final static String PORTLETAPP_DTD_NAME_1_0       = "portlet.dtd";                                    //$NON-NLS-1$
    public final static String PORTLETAPP_DTD_1_1            = "/com/ibm/wps/pe/mgr/deployment/portlet_1.1.dtd"; //$NON-NLS-1$
    public final static String PORTLETAPP_DTD_NAME_1_1       = "portlet_1.1.dtd";                                //$NON-NLS-1$
	
}
