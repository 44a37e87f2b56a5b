/*
 * Removes the ibm.portal.rational.portlets content node under the PortalConfig_8.0.0 schema, after
 * first asking the portal for that node with its descendants. The nested export request runs
 * inside createDocument. The delete is written only when the response counts three or fewer
 * content-node elements. An XMLAccessException or a larger count leaves root without a portal
 * action.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RemoveRationalComponentPageXmlRequestv8 extends AbstractXmlRequest {

	public RemoveRationalComponentPageXmlRequestv8(IWPServer srv) {
		super("update", true, "PortalConfig_8.0.0.xsd");
		super.server = srv;
	}

	protected void createDocument() {
		boolean delete = false;
		try {
			ExportRationalPortletsPageXmlRequestv8 exportRequest = new ExportRationalPortletsPageXmlRequestv8(super.server);
			XMLAccessResponse response = exportRequest.executeWithLogging();
			Document doc = response.getDocument();
			// Counts content-node elements at any depth in the response: 3 triggers the delete, 4
			// does not.
			if (doc.getElementsByTagName("content-node").getLength() <= 3) {
				delete = true;
			}		
		} catch (XMLAccessException xae) {
			delete = false;
		}
		
		if (!delete) {
			return;
		}
		
		Element portal = createPortalActionElement(root, "locate");
		
		Element e = createElement(portal, "content-node");
		e.setAttribute("action", "delete");
		e.setAttribute("uniquename", "ibm.portal.rational.portlets");
	}

	private class ExportRationalPortletsPageXmlRequestv8 extends AbstractXmlRequest {

		public ExportRationalPortletsPageXmlRequestv8(IWPServer srv) {
			super("export", true, "PortalConfig_8.0.0.xsd");
			super.server = srv;
		}
		
		protected void createDocument() {
			// Asks for the whole subtree, not just the node, so the count in createDocument
			// reflects its descendants.
			Element e = createElement(createPortalActionElement(root, "locate"), "content-node");
			e.setAttribute("uniquename", "ibm.portal.rational.portlets");
			e.setAttribute("action", "export");
			e.setAttribute("export-descendants", "true");
		}		
	}
}
