/*
 * Removes the web-app as the parent class does, targeting the PortalConfig_7.0.0 schema. The
 * second constructor lets subclasses pick the type, createOids flag and schema while still setting
 * server, component and the optional EAR component.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class RemovePortletXmlRequestv7 extends RemovePortletXmlRequest
{

	/**
	 * @param server
	 * @param component
	 * @param earComponent
	 */
	public RemovePortletXmlRequestv7(IWPServer server, IVirtualComponent component, IVirtualComponent earComponent)
	{
		super("update", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.server = server;
		this.component = component;
		this.earComponent = earComponent;
	}
	
	public RemovePortletXmlRequestv7(String type, boolean createOids, String schemaVersion, IWPServer server, IVirtualComponent component, IVirtualComponent earComponent)
	{
		super(type, createOids, schemaVersion);
		this.server = server;
		this.component = component;
		this.earComponent = earComponent;	
	}	
}
