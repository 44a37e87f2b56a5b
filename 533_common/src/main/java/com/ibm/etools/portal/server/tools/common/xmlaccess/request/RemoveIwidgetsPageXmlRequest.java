/*
 * Builds an update request that deletes the project's iWidget page, identified by the same unique
 * name that AddIwidgetPageXmlRequest creates from the project name. The constructor stores the
 * server and component that createDocument reads.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

public class RemoveIwidgetsPageXmlRequest extends AbstractXmlRequest {
	
	public RemoveIwidgetsPageXmlRequest(IWPServer server, IVirtualComponent comp) {
		super("update", true, "PortalConfig_6.1.0.2.xsd");
		this.server = server;
		this.component = comp;
	}

	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate");
		
		Element e = createElement(portal, "content-node");
		e.setAttribute("action", "delete");
		e.setAttribute("uniquename", "ibm.portal.rational.iwidgets."+component.getProject().getName());
	}

}
