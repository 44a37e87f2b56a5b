/*
 * Builds an XML access export request that locates one page by its unique name and marks that page
 * for export.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import org.w3c.dom.Element;

public class ExportIwidgetsPageXmlRequest extends AbstractXmlRequest {
	
	private String pageUniqueName = null;

    public ExportIwidgetsPageXmlRequest(IWPServer server, String uniqueName) {
    	super("export",true,"PortalConfig_6.1.0.2.xsd");  //$NON-NLS-1$ 
    	this.server = server;
    	pageUniqueName = uniqueName;
    }
    
    protected void createDocument() {
    	
        // Nests a content-node under a locate action built on root, naming the page and requesting
        // its export.
        Element e = createElement(createPortalActionElement(root, "locate"),
				"content-node");
		
		e.setAttribute("uniquename", pageUniqueName);
		e.setAttribute("action", "export");
		
    }
}
