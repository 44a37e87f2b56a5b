package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.internal.PlaceholderManager;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import org.w3c.dom.Element;

/**
 * Installs the placeholder portlet.  
 * The placeholder portlet is installed from the given URL.
 * In essence, this command says, 'install an app with the following content from the following url'.
 */
public class InstallPlaceholderPortletXmlRequest extends AbstractXmlRequest {

	String url;

	public InstallPlaceholderPortletXmlRequest(String url) {
		super("update", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.url = url;
	}

	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root,
				"locate"); //$NON-NLS-1$

		// Nesting is web-app, then portlet-app, then portlet; each createElement takes the
		// previous element as parent.
		Element e = createElement(portal, "web-app");
		e.setAttribute("action", "update");
		e.setAttribute("active", "true");
		e.setAttribute("uid", PlaceholderManager.getPlaceholderWebAppUid());
		// The placeholder is installed from whatever URL the caller passed in.
		createTextNode(e, "url", url);

		e = createElement(e, "portlet-app");
		e.setAttribute("action", "update");
		e.setAttribute("active", "true");
		e.setAttribute("name", PlaceholderManager.getPlaceholderPortletAppName());
		e.setAttribute("uid", PlaceholderManager.getPlaceholderPortletAppUid());
		
		e = createElement(e, "portlet");
		e.setAttribute("action", "update");
		e.setAttribute("active", "true");
		e.setAttribute("name", PlaceholderManager.getPlaceholderPortletName());
		
	}
}
