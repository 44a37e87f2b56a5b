/*
 * Builds an XML request whose portal element itself carries the export action, with no child
 * elements, and returns it as an in-memory byte stream; each call replaces the inherited doc
 * field.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

public class WpsV51ExportXml extends WpsConfigurationXmlCommon {

	 public ByteArrayOutputStream create() {
	  doc = new DocumentImpl();
	  Element request = doc.createElement("request");
	  addRequestAttributeExportV51(request);
	  doc.appendChild(request);

	  Element portal = doc.createElement("portal");
	  portal.setAttribute("action",
	    "export");
	  request.appendChild(portal);

	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  new XMLDocumentWriter(doc, baos, "none");

	  return baos;
	 }

}
