/*
 * Builds an XML configuration request that asks the portal to delete the project's web
 * application, identified by its uid. create looks up the uid from the project's component and
 * returns null when there is none. Otherwise it builds a request of type update with create-oids
 * set, containing a portal element with action locate, which in turn holds a web-app element with
 * action delete and that uid. The finished document is written to an in-memory stream and
 * returned.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
 * Creates a delete.xml file
 * representing the WebApp object information.
 */
public class Wps50DeleteXml extends WpsDeleteXml {

	public java.io.ByteArrayOutputStream create() {
		String webAppUid = WPSDebugUtil.getWebAppUid(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project));		
		// Without a uid no document is built, so callers must handle a null result rather than an
		// empty stream.
		if (webAppUid == null) return null;

		// The inherited doc field is replaced on every call, so it always holds the most recently
		// built request.
		doc = new DocumentImpl();
	    Element request = doc.createElement("request"); //$NON-NLS-1$
        request.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$//$NON-NLS-2$
        request.setAttribute("xsi:noNamespaceSchemaLocation", "PortalConfig_1.2.xsd");	   //$NON-NLS-1$	    
        request.setAttribute("type", "update"); //$NON-NLS-1$	//$NON-NLS-2$
        request.setAttribute("create-oids", "true"); //$NON-NLS-1$	    //$NON-NLS-2$
	    doc.appendChild(request); 

	    Element portal = doc.createElement("portal"); //$NON-NLS-1$
	    // The portal element is located rather than changed; the delete action applies only to the
	    // web-app nested inside it.
	    portal.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
	    request.appendChild(portal);

	    Element webApp = doc.createElement("web-app"); //$NON-NLS-1$
	    webApp.setAttribute("action", "delete"); //$NON-NLS-1$ //$NON-NLS-2$
	    webApp.setAttribute("uid", webAppUid); //$NON-NLS-1$
	    portal.appendChild(webApp);

	    java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
	    new XMLDocumentWriter(doc, outputStream, "none"); //$NON-NLS-1$
	    return outputStream;
	}

}
