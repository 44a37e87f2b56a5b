/*
 * Removes the portlet page as the parent class does, sent as an update with createOids set,
 * against the PortalConfig_8.0.0 schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class RemovePortletPageXmlRequestv8 extends RemovePortletPageXmlRequest
{

	/**
	 * @param server
	 * @param component
	 */
	public RemovePortletPageXmlRequestv8(IWPServer server, IVirtualComponent component)
	{
		super("update", true, "PortalConfig_8.0.0.xsd", server, component); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
