/*
 * The same stale-portlet removal request, declared against the PortalConfig_8.0.0.xsd schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class RemovePreviousPortletsXmlRequestv8 extends RemovePreviousPortletsXmlRequest {

    public RemovePreviousPortletsXmlRequestv8() {
        super("update", true, "PortalConfig_8.0.0.xsd");
    }
}
