/*
 * Builds an XML access update request that locates a web application by its uid and records
 * whether the request succeeded. Calling execute sets the flag that isOnServer reports, and a
 * failed request returns null instead of throwing.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;

import org.w3c.dom.Element;

public class LocateSiteDesigningPortlet extends AbstractPortletXmlRequest {

    /**
     * Stays false until execute succeeds, and each failed execute resets it to false.
     */
    protected boolean onServer = false;

    private String webAppID;

    public LocateSiteDesigningPortlet(final String webAppId) {
        super("update", true, "PortalConfig_1.3.xsd");
        this.webAppID = webAppId;
    }

    @Override
    protected void createDocument() {
        final Element portal = this.createPortalActionElement(this.root, "locate");
        final Element webApp = this.createElement(portal, "web-app");
        webApp.setAttribute("action", "locate");
        webApp.setAttribute("uid", this.webAppID);
    }

    @Override
    public XMLAccessResponse execute() throws XMLAccessException {
        XMLAccessResponse response = null;
        try {
            response = super.execute();
        } catch (final XMLAccessException e) {
            // A failed locate request means the web application is not on the server
            this.onServer = false;
            // The response is still null here, so callers get null rather than the exception.
            return response;
        }
        this.onServer = true;
        return response;
    }


    /**
     * Reflects only the most recent execute call and is false before any call.
     */
    public boolean isOnServer() {
        return this.onServer;
    }
}
