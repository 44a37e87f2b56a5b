/*
 * Version query declared against the PortalConfig_8.0.0.xsd schema with an export action.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class RetrieveServerVersionXmlRequestv8 extends RetrieveServerVersionXmlRequest {

    public RetrieveServerVersionXmlRequestv8() {
        super("export", true, "PortalConfig_8.0.0.xsd");
    }
}
