package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import org.w3c.dom.Element;

/**
 * An XML access request that exports all the portal's themes (their unique names, default flag,
 * locale titles and parameters), which ThemeContentUtil reads from the response.
 */
public class RetrieveThemeInfoXMLRequest extends AbstractPortletXmlRequest {

	public RetrieveThemeInfoXMLRequest(String schemaVersion) {
		super("export", true, schemaVersion); //$NON-NLS-1$
	}

	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		// objectid "*" asks the portal to export every theme
		Element theme = createElement(portal, "theme"); //$NON-NLS-1$
		theme.setAttribute("action", "export"); //$NON-NLS-1$ //$NON-NLS-2$
		theme.setAttribute("objectid", "*"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
