/*
 * The same stale-portlet removal request, declared against the PortalConfig_7.0.0.xsd schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class RemovePreviousPortletsXmlRequestv7 extends RemovePreviousPortletsXmlRequest {

    public RemovePreviousPortletsXmlRequestv7() {
        super("update", true, "PortalConfig_7.0.0.xsd");
    }
}
