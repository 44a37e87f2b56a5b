/*
 * Exports every web app and WSRP producer from the portal, then reads the response into a
 * ServerAppContent. Each web app uid is stored with the uids of its direct portlet-app children,
 * and each producer is stored under its uniquename. getServerAppContent returns null until
 * execution has produced a response.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.ServerAppContent;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Exports the web applications and WSRP producers from the portal
 */
public class ExportServerAppContentXmlRequest extends AbstractXmlRequest {

	public ExportServerAppContentXmlRequest() {
		// Always uses the 1.3 schema, whatever the target portal version.
		super("export", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		Element n = createElement(portal, "wsrp-producer");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");
		n = createElement(portal, "web-app");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");
	}

	
	@SuppressWarnings("unchecked")
	public ServerAppContent getServerAppContent() {
		if (getResponse() == null)
			return null;
		
		Document response = getResponse().getDocument();
	
		ServerAppContent content = new ServerAppContent();
		
		// getElementsByTagName matches web-app elements at any depth in the response, in document
		// order.
		NodeList webApps = response.getElementsByTagName("web-app");
		
		
		for (int i = 0; i < webApps.getLength(); i++) {
			Node webApp = webApps.item(i);
			
			Node um = webApp.getAttributes().getNamedItem("uid"); //$NON-NLS-1$
			// A web app without a uid is skipped entirely, including its portlet apps.
			if (um == null)
				continue;
			
			String webAppUid = um.getNodeValue();
			
			NodeList children = webApp.getChildNodes();
			List portletAppUids = new ArrayList();
			
			// Only direct children are examined, and text and whitespace nodes are skipped. For
			// example, web-app uid="w" with children portlet-app uid="p1" and a portlet-app
			// without uid gives addWebApp("w", ["p1"]).
			for (int j = 0; j < children.getLength(); j++) {
				Node child = children.item(j);
				if (child.getNodeType() != Node.ELEMENT_NODE)
					continue;
				
				if (!child.getNodeName().equals("portlet-app")) //$NON-NLS-1$
					continue;
				
				um = child.getAttributes().getNamedItem("uid"); //$NON-NLS-1$
				if (um == null)
					continue;
				
				portletAppUids.add(um.getNodeValue());				
			}
			
			// A web app with no portlet apps is still recorded, with an empty list.
			content.addWebApp(webAppUid, portletAppUids);
		}
		NodeList wsrpProducers = response.getElementsByTagName("wsrp-producer");
		for (int i = 0; i < wsrpProducers.getLength(); i++) {
			Node wsrpProducer = wsrpProducers.item(i);			
			// Producers are keyed by uniquename, not uid, and those without one are dropped.
			Node um = wsrpProducer.getAttributes().getNamedItem("uniquename"); //$NON-NLS-1$
			if (um == null)
				continue;
			content.addWSRPProducer(um.getNodeValue());
		}
		return content;
	}
}
