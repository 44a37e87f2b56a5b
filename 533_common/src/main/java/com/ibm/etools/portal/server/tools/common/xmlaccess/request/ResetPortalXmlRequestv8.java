/*
 * Reset request variant that declares the PortalConfig_8.0.0.xsd schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class ResetPortalXmlRequestv8 extends ResetPortalXmlRequest {

    public ResetPortalXmlRequestv8() {
        super("update", true, "PortalConfig_8.0.0.xsd");
    }
}
