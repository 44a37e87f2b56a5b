/*
 * Builds an update request that deletes the shared label content node
 * ibm.portal.rational.iwidgets, which is the parent of the project pages that
 * AddIwidgetPageXmlRequest adds. Only the server is stored, because the name is fixed.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import org.w3c.dom.Element;

public class RemoveRationalIwidgetsPageXmlRequest extends AbstractXmlRequest {
	
	public RemoveRationalIwidgetsPageXmlRequest(IWPServer server) {
		super("update", true, "PortalConfig_6.1.0.2.xsd");
		this.server = server;
	}

	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate");
		
		Element e = createElement(portal, "content-node");
		e.setAttribute("action", "delete");
		e.setAttribute("uniquename", "ibm.portal.rational.iwidgets");
	}

}
