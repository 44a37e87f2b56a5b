package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsConfigurationXmlCommon;
import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
 * Creates a request.xml export file that exports the global settings
 * and all skins, themes, web applications, content nodes and
 * URL mapping contexts, using "*" for the object ids.
 */
public class Wps50ExportXml extends WpsConfigurationXmlCommon {

	/**
	 * @see com.ibm.etools.portal.server.tools.common.configurator.WpsConfigurationXmlCommon#create()
	 */
	public java.io.ByteArrayOutputStream create() {
		
        doc = new DocumentImpl();

	    Element request = doc.createElement("request"); //$NON-NLS-1$
	    // The request attributes for export are supplied by the common base class.
	    addRequestAttributeExport(request);
	    doc.appendChild(request); 

	    Element portal = doc.createElement("portal"); //$NON-NLS-1$
	    portal.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
	    request.appendChild(portal);
	    
        Element globalSettings = doc.createElement("global-settings"); //$NON-NLS-1$
        // Global settings have a single instance and therefore take no objectid.
        globalSettings.setAttribute("action", "export");    //$NON-NLS-1$ //$NON-NLS-2$
        portal.appendChild(globalSettings);
	    
	    Element skin = doc.createElement("skin"); //$NON-NLS-1$
	    skin.setAttribute("action", "export"); //$NON-NLS-1$ //$NON-NLS-2$
	    skin.setAttribute("objectid", "*"); //$NON-NLS-1$ //$NON-NLS-2$
	    portal.appendChild(skin);

	    Element theme = doc.createElement("theme"); //$NON-NLS-1$
	    theme.setAttribute("action", "export"); //$NON-NLS-1$ //$NON-NLS-2$
	    theme.setAttribute("objectid", "*"); //$NON-NLS-1$ //$NON-NLS-2$
	    portal.appendChild(theme);
	    
	    Element webApp = doc.createElement("web-app"); //$NON-NLS-1$
	    webApp.setAttribute("action", "export"); //$NON-NLS-1$ //$NON-NLS-2$
	    webApp.setAttribute("objectid", "*"); //$NON-NLS-1$ //$NON-NLS-2$
	    portal.appendChild(webApp);
	    
	    Element content_node = doc.createElement("content-node"); //$NON-NLS-1$
	    content_node.setAttribute("action", "export"); //$NON-NLS-1$ //$NON-NLS-2$
	    content_node.setAttribute("objectid", "*"); //$NON-NLS-1$ //$NON-NLS-2$
	    portal.appendChild(content_node);
	    
	    Element url_mapping_context = doc.createElement("url-mapping-context"); //$NON-NLS-1$
	    url_mapping_context.setAttribute("action", "export"); //$NON-NLS-1$ //$NON-NLS-2$
	    url_mapping_context.setAttribute("objectid", "*"); //$NON-NLS-1$ //$NON-NLS-2$
	    portal.appendChild(url_mapping_context);
	    
	    java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
	    // The constructor writes the document; the stream holds the serialized XML when it
	    // returns.
	    new XMLDocumentWriter(doc, outputStream, "none"); //$NON-NLS-1$
	    return outputStream;	    
	}
}
