/*
 * Inherits all request building from the v7 request and only makes PortalConfig_8.0.0.xsd the
 * default schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class InstallPredeployedPortletXmlRequestv8 extends
		InstallPredeployedPortletXmlRequestv7 {
    
    public InstallPredeployedPortletXmlRequestv8() {
		super("update", true, "PortalConfig_8.0.0.xsd");   //$NON-NLS-1$ //$NON-NLS-2$
	}

}
