/*
 * Builds an XML access "update" request, naming the PortalConfig_1.3.xsd schema, that registers a
 * placeholder web module, its portlet application and one portlet on the portal. createDocument
 * nests the portlet under the portlet-app, the portlet-app under the web-app, and the web-app
 * under the located portal element, taking every identifier from PlaceholderManager. getURL points
 * the web-app at a WAR path below the server's temp directory.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.internal.PlaceholderManager;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.AbstractPortletXmlRequest;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;

public class InstallPlaceholderXmlRequest extends AbstractPortletXmlRequest
{
	public InstallPlaceholderXmlRequest()
	{
		super("update", true, "PortalConfig_1.3.xsd");
	}
	
	
	protected void createDocument()
	{
		// The portal element uses the "locate" action, so the update actions belong to its
		// children.
		Element portal = createPortalActionElement(root, "locate");
		
		// install web app
		Element webApp = createElement(portal, "web-app");
		webApp.setAttribute("action", "update");
		webApp.setAttribute("active", "true");
		webApp.setAttribute("predeployed", "true");
		webApp.setAttribute("removable", "true");
		webApp.setAttribute("uid", PlaceholderManager.getPlaceholderWebAppUid());
		createTextNode(webApp, "url", getURL());
		createTextNode(webApp, "context-root", PlaceholderManager.getPlaceholderContextRoot());
		
		// install portlet application
		Element portletApp = createElement(webApp, "portlet-app");
		portletApp.setAttribute("action", "update");
		portletApp.setAttribute("active", "true");
		portletApp.setAttribute("name", PlaceholderManager.getPlaceholderPortletAppName());
		portletApp.setAttribute("uid", PlaceholderManager.getPlaceholderPortletAppUid());
		// Access control is attached at the portlet-app level only; the web-app and portlet carry
		// none.
		createAccessControl(portletApp);

		// install portlet
		Element portlet = createElement(portletApp, "portlet");
		portlet.setAttribute("action", "update");
		portlet.setAttribute("active", "true");
		portlet.setAttribute("name", PlaceholderManager.getPlaceholderPortletName());
	}

	protected String getURL()
	{
		IPath path = server.getTempDirectory();
		path = path.append("rpholder");
		path = path.append("rpholder.ear");
		path = path.append("rpholder.war");
		return new StringBuffer("file://localhost/").append(path.toString()).toString();
	}
}
