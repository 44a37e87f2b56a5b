/*
 * Builds an XML request that locates the portal and exports every web application at once, then
 * returns the serialized request as an in-memory byte stream.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

public class WpsV51ExportAllPortletsXml extends WpsConfigurationXmlCommon {
	 public ByteArrayOutputStream create() {
		  doc = new DocumentImpl();
		  Element request = doc.createElement("request");
		  addRequestAttributeExportV51(request);
		  doc.appendChild(request);

		  Element portal = doc.createElement("portal");
		  portal.setAttribute("action", "locate");
		  request.appendChild(portal);

		  Element webApp = doc.createElement("web-app");
		  // The "*" object id selects all web applications rather than a single one, and the
		  // export action sits on this web-app element, not on the portal element.
		  webApp.setAttribute("objectid", "*");
		  webApp.setAttribute("action", "export");
		  portal.appendChild(webApp);

		  ByteArrayOutputStream baos = new ByteArrayOutputStream();
		  // The writer instance is not kept; only the stream handed to it is returned.
		  new XMLDocumentWriter(doc, baos, "none");

		  return baos;
		 }

}
