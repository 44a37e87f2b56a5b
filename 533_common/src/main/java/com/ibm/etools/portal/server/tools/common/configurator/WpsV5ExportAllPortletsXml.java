package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
	<request create-oids="true" type="export">
	  <portal action="locate">
		<web-app objectid="*" action="export" />
	  </portal>
	</request>
	
 */
public class WpsV5ExportAllPortletsXml extends WpsConfigurationXmlCommon{

	/**
		* Constructor for WpsV5ExportAllPortletsXml.
		*/
	public WpsV5ExportAllPortletsXml() {
		super();
	}

	/**
	 * Creates the request that exports all portlets from the server.
	 * @return the request document as bytes
	 */
	public ByteArrayOutputStream create() {
		// create a new xml doc
		doc = new DocumentImpl();
		
		// create elements and add to the document
		Element requestElem = doc.createElement("request");
		addRequestAttributeExport(requestElem);
		doc.appendChild(requestElem);		

		Element portalElem = doc.createElement("portal");
		portalElem.setAttribute("action", "locate");
		requestElem.appendChild(portalElem);		

		Element webappElem = doc.createElement("web-app");
		webappElem.setAttribute("objectid", "*");
		webappElem.setAttribute("action", "export");
		portalElem.appendChild(webappElem);		

		// write the document into a byte stream
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// The writer performs its output in the constructor; "none" is passed through as given.
		new XMLDocumentWriter(doc, bout, 
			 "none");

			
		return bout;
	}
}
