/*
 * Builds an export request covering global settings, skins, themes, WSRP producers, web apps,
 * content nodes and URL mapping contexts, each with objectid set to *. The schema and content
 * depend on the target portal version. Version 6.0 or later uses PortalConfig_1.4.xsd and also
 * exports languages and cross-page wires, while older targets use 1.3 without them.
 * getResponseAsStream returns null until a response exists.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Element;

/**
 * Dumps the configuration from the portal
 */
public class ExportPortalXmlRequest extends AbstractXmlRequest {

	@Override
	protected void createDocument() {
		// The root is created here rather than in a constructor, because the schema depends on the
		// server's target version at build time. For example, "6.1" selects 1.4 and "5.1" selects
		// 1.3.
		if (VersionUtil.isGreaterThanOrEqualTo(server.getTargetPortalVersion(), "6.0")) {
			createEmptyDocument("export", true, "PortalConfig_1.4.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			createEmptyDocument("export", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$			
		}		
		// This must follow createEmptyDocument, since root only exists after that call.
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$

		Element gs = createElement(portal, "global-settings");
		gs.setAttribute("action", "export");
		 // Portal Languages 
		   if (VersionUtil.isGreaterThanOrEqualTo(server.getTargetPortalVersion(), "6.0")) {
			   // Language export is only added in the 6.0-or-later case, matching the 1.4 schema
			   // chosen above.
			   Element langs = createElement(portal, "language");
			   langs.setAttribute("action", "export");
			   langs.setAttribute("objectid", "*");
		   }
		Element n = createElement(portal, "skin");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");
		n = createElement(portal, "theme");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");
		n = createElement(portal, "wsrp-producer");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");		
		n = createElement(portal, "web-app");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");
		n = createElement(portal, "content-node");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");
		// Cross Page Wires 
		if (VersionUtil.isGreaterThanOrEqualTo(server.getTargetPortalVersion(), "6.0")) {
			// Cross-page wire export is likewise only added for 6.0 or later.
			n = createElement(portal, "cross-page-wire");
			n.setAttribute("action", "export");
			n.setAttribute("objectid", "*");
		}
		n = createElement(portal, "url-mapping-context");
		n.setAttribute("action", "export");
		n.setAttribute("objectid", "*");
	}

	public ByteArrayInputStream getResponseAsStream() {
		if (getResponse() == null)
			return null;
		
		// The cast requires the response stream to be a ByteArrayInputStream; any other stream
		// type raises ClassCastException.
		return (ByteArrayInputStream)getResponse().getDocumentAsInputStream();
	}
	
	
	
}
