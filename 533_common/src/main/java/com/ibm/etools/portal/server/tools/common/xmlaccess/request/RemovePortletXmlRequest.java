/*
 * Deletes the component's web-app from the portal by its uid. When the portal reports success, it
 * removes the web-app, and any enclosing EAR, from the locally kept record of installed
 * applications and saves that record.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.internal.InstalledApplicationsManager;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

public class RemovePortletXmlRequest extends AbstractPortletXmlRequest
{

	/**
	 * @param server
	 * @param component
	 * @param earComponent
	 */
	public RemovePortletXmlRequest(IWPServer server, IVirtualComponent component, IVirtualComponent earComponent)
	{
		super("update", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.server = server;
		this.component = component;
		this.earComponent = earComponent;
	}

	/**
	 * Leaves server, component and earComponent unset; the subclass constructors that use it
	 * assign them afterwards.
	 */
	public RemovePortletXmlRequest(String type, boolean createOids, String schemaVersion)
	{
		super(type, createOids, schemaVersion);
	}

	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		Element webApp = createElement(portal, "web-app");
		webApp.setAttribute("action", "delete");
		webApp.setAttribute("uid", getWebAppUid(component)); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest#execute()
	 */
	@Override
	public XMLAccessResponse execute() throws XMLAccessException
	{
		XMLAccessResponse response = super.execute();
		// The local record changes only when isOK is true, so a failed delete keeps the
		// application listed; an exception from the base execute propagates before this point.
		if (response.isOK())
		{
			InstalledApplicationsManager manager = new InstalledApplicationsManager(server);
			manager.removeWebApp(getWebAppUid(component));
			if (earComponent != null)
			{
				manager.removeEAR(earComponent.getName());
			}
			manager.save();
		}
		return response;
	}

}
