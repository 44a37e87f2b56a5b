/*
 * Reset request variant that declares the PortalConfig_7.0.0.xsd schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class ResetPortalXmlRequestv7 extends ResetPortalXmlRequest {

    public ResetPortalXmlRequestv7() {
        super("update", true, "PortalConfig_7.0.0.xsd");
    }
}
