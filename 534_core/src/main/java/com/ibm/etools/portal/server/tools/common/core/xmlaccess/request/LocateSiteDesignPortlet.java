package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.core.internal.util.WPSParserUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An XML access request that exports the deployed web apps to find the site design portlet.
 */
public class LocateSiteDesignPortlet extends AbstractPortletXmlRequest {

	protected String sdpId = null;
	private boolean requiresInstall = true;
	private boolean requiresDeploy = true;
	private boolean requiresDelete = false;


	public LocateSiteDesignPortlet(String sdpId, String schemaVersion ) {
		super("export", true, schemaVersion); //$NON-NLS-1$
		this.sdpId = sdpId;
	}

	/**
	 * Creates a document representing this Request.
	 */
	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate");

		Element webApp = createElement(portal, "web-app");
		webApp.setAttribute("action", "export");
		// The "*" exports every deployed web app, so that execute can then scan the response for
		// the site design portlet.
		webApp.setAttribute("objectid", "*");
	}

	/**
	 * Executes the request and records whether the site design portlet needs to be deployed, installed or deleted.
	 *
	 * @return the response, or null if the request failed.
	 */
	@Override
	public XMLAccessResponse execute() throws XMLAccessException {
		XMLAccessResponse response = null;
		try {
			response = super.execute();
		} catch(XMLAccessException e){
			// When the request fails, response is still null here, so callers get null and the
			// requires flags keep their defaults: deploy and install true, delete false.
			return response;
			
		}
		
		Document responseDoc = WPSParserUtil.parseDocument(new InputSource(response.getDocumentAsInputStream()));
		Element rootElement = responseDoc.getDocumentElement();
		NodeList webAppList = rootElement.getElementsByTagName("web-app");
		
		for (int i = 0; i < webAppList.getLength(); i++) {
			Element element = (Element) webAppList.item(i);
			String uQName = element.getAttribute("uniquename");
			
			// Only the first web app with this unique name is checked, because the loop breaks
			// after it.
			if(uQName.equals("com.ibm.sitedesignportletproject.SiteDesignPortlet")) {
				if (element.getAttribute("uid").equals(sdpId)) {
					requiresDeploy = false;
					NodeList portletNodeList = element.getElementsByTagName("portlet");
					// The app is deployed but with no portlet element, so requiresInstall stays
					// true.
					if (portletNodeList.getLength() > 0)
						requiresInstall = false;
				} else {
					// A web app with this name exists but under another uid, so the caller must
					// delete it and deploy again; requiresDeploy stays true.
					requiresDelete = true;
				}
				break;
			}
			
		}
		return response;
	}

	public boolean requiresDeploy() {
		return requiresDeploy;
	}

	public boolean requiresInstall() {
		return requiresInstall;
	}

	public boolean requiresDelete() {
		return requiresDelete;
	}

}
