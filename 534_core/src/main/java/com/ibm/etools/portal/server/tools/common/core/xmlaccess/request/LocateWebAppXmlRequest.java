package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.w3c.dom.Element;

/**
 * Checks whether the component's web module exists on the portal; a failed request means it does
 * not (as 533_common's common.xmlaccess.request one).
 */
public class LocateWebAppXmlRequest extends AbstractPortletXmlRequest {

	protected boolean onServer = false;

	public LocateWebAppXmlRequest(String schemaVersion) {
		super("update", true, schemaVersion); //$NON-NLS-1$
	}

	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
		webApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("uid", getWebAppUid(component)); //$NON-NLS-1$
	}

	@Override
	public XMLAccessResponse execute() throws XMLAccessException {
		XMLAccessResponse response = null;
		try {
			response = super.execute();
		} catch (XMLAccessException e) {
			onServer = false;
			return response;
		}
		onServer = true;
		return response;
	}

	public boolean isOnServer() {
		return onServer;
	}
}
