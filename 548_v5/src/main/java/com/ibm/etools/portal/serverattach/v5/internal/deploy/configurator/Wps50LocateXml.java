/*
 * Builds an XML configuration request that asks the portal to locate the project's web application
 * by its uid. create takes the uid from the project's component and returns null when there is
 * none. The request has the same shape as the delete request: a request of type update with
 * create-oids set, a portal element with action locate, and a web-app element with the uid. The
 * only difference is that the web-app action is locate instead of delete. The document goes to an
 * in-memory stream that is returned.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
 * Creates a locate.xml
 * representing the WebApp object information.
 */
public class Wps50LocateXml extends WpsLocateXml {

	public java.io.ByteArrayOutputStream create() {
		String webAppUid = WPSDebugUtil.getWebAppUid(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project));		
		// A missing uid yields null instead of a stream, and the doc field is left unchanged.
		if (webAppUid == null) return null;

		doc = new DocumentImpl();
        Element request = doc.createElement("request"); //$NON-NLS-1$
        request.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");  //$NON-NLS-1$ //$NON-NLS-2$
        request.setAttribute("xsi:noNamespaceSchemaLocation", "PortalConfig_1.2.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
        request.setAttribute("type", "update"); //$NON-NLS-1$ //$NON-NLS-2$
        request.setAttribute("create-oids", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        doc.appendChild(request); 

        Element portal = doc.createElement("portal"); //$NON-NLS-1$
        portal.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
        request.appendChild(portal);

        Element webApp = doc.createElement("web-app"); //$NON-NLS-1$
        // This action is the only point where this request differs from the delete request.
        webApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
        webApp.setAttribute("uid", webAppUid); //$NON-NLS-1$
        portal.appendChild(webApp);

        java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
        new XMLDocumentWriter(doc, outputStream, "none"); //$NON-NLS-1$
        return outputStream;
	}
}
