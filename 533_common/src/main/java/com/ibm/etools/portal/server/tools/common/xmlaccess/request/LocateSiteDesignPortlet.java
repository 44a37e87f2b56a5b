/*
 * Exports all web-apps (objectid *) from the portal, parses the returned XML and looks for the
 * site design portlet web-app. What it finds sets three flags. Callers run execute first, then
 * read requiresDeploy, requiresInstall and requiresDelete.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LocateSiteDesignPortlet extends AbstractPortletXmlRequest
{

	protected String sdpId = null;
	
	/**
	 * The defaults (install true, deploy true, delete false) remain when execute fails, when the
	 * response cannot be parsed, or when no matching web-app is found.
	 */
	private boolean requiresInstall = true;

	private boolean requiresDeploy = true;
	
	private boolean requiresDelete = false;

	/**
	 * @param sdpId
	 */
	public LocateSiteDesignPortlet(String sdpId)
	{
		super("export", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.sdpId = sdpId;
	}

	public LocateSiteDesignPortlet(String type, boolean createOids, String schemaVersion)
	{
		super(type, createOids, schemaVersion);
	}

	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		Element webApp = createElement(portal, "web-app");
		webApp.setAttribute("action", "export");
		webApp.setAttribute("objectid", "*");
	}

	@Override
	public XMLAccessResponse execute() throws XMLAccessException
	{
		XMLAccessResponse response = null;
		try
		{
			response = super.execute();
		}
		catch (XMLAccessException e)
		{
			 // After a request failure the local response is still null, so null is returned and
			 // the flags keep their defaults.
			 return response; 
		}
		DOMParser parser = new DOMParser();
		
		try
		{
			// External entities and external DTD loading are switched off, so parsing uses only
			// the response document itself.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(new InputSource(response.getDocumentAsInputStream()));
		}
		catch (SAXException e1)
		{
			return response;
		}
		catch (IOException e1)
		{
			return response;
		}

		// Only the first site design portlet web-app found is checked
		Document responseDoc = parser.getDocument();
		Element rootElement = responseDoc.getDocumentElement();
		NodeList webAppList = rootElement.getElementsByTagName("web-app");
		for (int i = 0; i < webAppList.getLength(); i++)
		{
			Element element = (Element) webAppList.item(i);
			if (element.getAttribute("uniquename").equals("com.ibm.sitedesignportletproject.SiteDesignPortlet")) {
				// Example: a matching uid with at least one portlet child clears both deploy and
				// install. A matching uid with no portlets clears only deploy. A different uid
				// only sets delete.
				if (element.getAttribute("uid").equals(sdpId)) {
					requiresDeploy = false;
					NodeList portletNodeList = element.getElementsByTagName("portlet");
					if (portletNodeList.getLength() > 0) {
						requiresInstall = false;
					}
					
				} else {
					requiresDelete = true;
				}
				break;
			}
		}
		return response;
	}

	public boolean requiresDeploy()
	{
		return requiresDeploy;
	}

	public boolean requiresInstall()
	{
		return requiresInstall;
	}
	
	public boolean requiresDelete()
	{
		return requiresDelete;
	}
}
