/*
 * Same site design portlet lookup as its parent, validated against the PortalConfig_7.0.0 schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class LocateSiteDesignPortletv7 extends LocateSiteDesignPortlet
{

	public LocateSiteDesignPortletv7(String sdpId)
	{
		super("export", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.sdpId = sdpId;
	}
}
