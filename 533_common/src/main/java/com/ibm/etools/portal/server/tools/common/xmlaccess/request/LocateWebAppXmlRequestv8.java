/*
 * Same web-app lookup as its parent, built for the PortalConfig_8.0.0 schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class LocateWebAppXmlRequestv8 extends LocateWebAppXmlRequest
{

	protected boolean onServer = false;

	public LocateWebAppXmlRequestv8()
	{
		super("update", true, "PortalConfig_8.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
