/*
 * Sends an export request holding only a locate action on the portal, and reads the portal's
 * version from the reply.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetrieveServerVersionXmlRequest extends AbstractXmlRequest {

    public RetrieveServerVersionXmlRequest() {
        super("export", true, "PortalConfig_7.0.0.xsd");
    }
    
    public RetrieveServerVersionXmlRequest(String action, boolean doWrapActions, String version) {
        super(action, doWrapActions, version);
    }
    
    protected void createDocument() {
		createPortalActionElement(root, "locate");
    }

    /**
     * Reads the version attribute of the response's root element, so a response must already
     * exist; DOM gives an empty string when the attribute is absent.
     */
    public String getServerVersion() {
        Document document = getResponse().getDocument();
        Element element = document.getDocumentElement();
    	return element.getAttribute("version");
    }
}
