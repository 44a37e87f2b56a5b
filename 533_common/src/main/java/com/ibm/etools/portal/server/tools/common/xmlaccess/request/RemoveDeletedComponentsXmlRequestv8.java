/*
 * Removes collected components the same way, against the PortalConfig_8.0.0 schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class RemoveDeletedComponentsXmlRequestv8 extends RemoveDeletedComponentsXmlRequest
{
	public RemoveDeletedComponentsXmlRequestv8()
	{
		super("update", false, "PortalConfig_8.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
