/*
 * Removes the web-app through the version 7 class, sent as an update with createOids set, against
 * the PortalConfig_8.0.0 schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class RemovePortletXmlRequestv8 extends RemovePortletXmlRequestv7
{

	/**
	 * @param server
	 * @param component
	 * @param earComponent
	 */
	public RemovePortletXmlRequestv8(IWPServer server, IVirtualComponent component, IVirtualComponent earComponent)
	{
		super("update", true, "PortalConfig_8.0.0.xsd", server, component, earComponent); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
