/*
 * Builds an export request in which the request element carries the export attributes and holds
 * one empty portal element with action export. The document is then serialized into a fresh byte
 * stream, and each call replaces doc.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
 * Export request xml
 */

public class WpsV5ExportXml extends WpsConfigurationXmlCommon {


  /**
   * Create export request xml
   * @return
   */
  public ByteArrayOutputStream create() {
    // create xml document
    this.doc = new DocumentImpl();
    
    // request
    Element req = this.doc.createElement("request");
    this.addRequestAttributeExport(req);
    this.doc.appendChild(req);
    
    // portal
    Element portal = this.doc.createElement("portal");
    portal.setAttribute("action", "export");
    req.appendChild(portal);
    
    //
    // create output stream
    //
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    new XMLDocumentWriter(this.doc, baos, "none");
	return (baos);
  }
  
}
