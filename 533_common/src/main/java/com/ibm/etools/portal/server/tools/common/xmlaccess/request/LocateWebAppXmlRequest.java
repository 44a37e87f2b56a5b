/*
 * Sends a locate request for the component's web-app by its uid and records in onServer whether
 * the portal answered without error. The default constructor targets the PortalConfig_7.0.0
 * schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.w3c.dom.Element;

public class LocateWebAppXmlRequest extends AbstractPortletXmlRequest
{

	protected boolean onServer = false;

	public LocateWebAppXmlRequest()
	{
		super("update", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public LocateWebAppXmlRequest(String type, boolean createOids, 	String version)
	{
		super(type, createOids, version);
	}

	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		Element webApp = createElement(portal, "web-app");
		webApp.setAttribute("action", "locate");
		webApp.setAttribute("uid", getWebAppUid(component));
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest#execute()
	 */
	@Override
	public XMLAccessResponse execute() throws XMLAccessException
	{
		XMLAccessResponse response = null;
		// An XMLAccessException means the web-app was not found: the exception is swallowed,
		// onServer becomes false and null is returned instead of a response.
		try
		{
			response = super.execute();
		}
		catch (XMLAccessException e)
		{
			onServer = false;
			return response;
		}
		onServer = true;
		return response;

	}

	public boolean isOnServer()
	{
		return onServer;
	}
}
