/*
 * Sends a locate request for the theme with a fixed unique name and records in onServer whether
 * the portal answered without error.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.w3c.dom.Element;

public class LocateMashupThemeXmlRequest extends AbstractPortletXmlRequest
{

	protected boolean onServer = false;

	public LocateMashupThemeXmlRequest()
	{
		super("update", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}



	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		Element webApp = createElement(portal, "theme");
		webApp.setAttribute("action", "locate");
		webApp.setAttribute("uniquename", "com.ibm.portal.mashup.theme.defaultTheme");		
	}


	@Override
	public XMLAccessResponse execute() throws XMLAccessException
	{
		try
		{
			super.execute();
		}
		catch (XMLAccessException e)
		{
			// Any XMLAccessException from the base execute counts as the theme being absent and is
			// not rethrown; the inherited response field is returned in both cases.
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
