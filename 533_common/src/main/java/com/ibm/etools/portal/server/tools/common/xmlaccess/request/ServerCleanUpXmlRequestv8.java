/*
 * Same cleanup request, but built against the 8.0.0 portal configuration schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class ServerCleanUpXmlRequestv8 extends ServerCleanUpXmlRequest
{
	public ServerCleanUpXmlRequestv8()
	{
		super("update", true, "PortalConfig_8.0.0.xsd");
	}
}
