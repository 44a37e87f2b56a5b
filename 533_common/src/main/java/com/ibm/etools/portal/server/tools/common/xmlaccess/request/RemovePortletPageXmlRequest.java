/*
 * Builds a request that, inside a locate portal action, deletes the content node for the
 * component's portlet page, named by the inherited generatePortletPageUniqueName.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

public class RemovePortletPageXmlRequest extends AbstractPortletXmlRequest
{

	/**
	 * @param server
	 * @param component
	 */
	public RemovePortletPageXmlRequest(IWPServer server, IVirtualComponent component)
	{
		super("update", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.server = server;
		this.component = component;
	}

	/**
	 * Lets subclasses choose the request type, createOids flag and schema while still setting the
	 * same server and component.
	 */
	public RemovePortletPageXmlRequest(String type, boolean createOids, 	String schemaVersion, IWPServer server, IVirtualComponent component)
	{
		super(type, createOids, schemaVersion);
		this.server = server;
		this.component = component;
	}

	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		Element e = createElement(portal, "content-node");
		e.setAttribute("action", "delete");
		e.setAttribute("uniquename", generatePortletPageUniqueName(component));
	}
}
