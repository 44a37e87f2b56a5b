package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentWriter;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
 * FullExport XML for admin<br />				  	
 * Use DOM API to create XML<br />
 * <br />
 * sample...<br />
 *	&lt;?xml version="1.0"?&gt;<br />
 *	&lt;!DOCTYPE request [<br />
 *		&lt;!ELEMENT request (page,place)&gt;<br />
 *			&lt;!ATTLIST request type (export|locate|update) "export"&gt;<br />
 *		&lt;!ELEMENT page ANY&gt;<br />
 *			&lt;!ATTLIST page action         (create|delete) #REQUIRED&gt;<br />
 *			&lt;!ATTLIST page pagedata-uri      CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST page palettedata-uri   CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST page job-step          CDATA #IMPLIED&gt;<br />
 *		&lt;!ELEMENT place ANY&gt;<br />
 *			&lt;!ATTLIST place action       (create|delete) #REQUIRED&gt;<br />
 *			&lt;!ATTLIST place path         CDATA #REQUIRED&gt;<br />
 *			&lt;!ATTLIST place pagedata-uri     CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST place palettedata-uri  CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST place uniquename       CDATA #IMPLIED&gt;<br />
 *			&lt;!ATTLIST place name            CDATA #IMPLIED&gt;<br />
 *	]<br />
 *	&gt;<br />
 *	&lt;request type="export"&gt;<br />
 *		&lt;portal action="locate"&gt;<br />
 *			&lt;!-- export user defined portlet and war --&gt;<br />
 *			&lt;web-app action="export"<br />
 *				objectid="DefaultApplication_1.3.xmi#WebApp_1"<br />
 *			/&gt;<br />
 *			&lt;!-- export place and page if exists --&gt;<br />
 *			&lt;content-node action="export"<br />
 *				objectid="WebSphere.DefaultPlace2520751312"<br />
 *			/&gt;<br />
 *		&lt;/portal&gt;<br />
 *	&lt;/request&gt;<br />
 * 
 */
public class Wps50FullExportXml extends WpsFullExportXml
{
	/**
	 * Creates & returns XML for full-export
	 * @return ByteArrayOutputStream containing XML
	 */
	public ByteArrayOutputStream create()
	{
		//--------------------------
		// create request block
		//--------------------------
		doc = new DocumentImpl();

		// The request type attribute comes from the parent class helper, so the type written here
		// follows that class.
		Element rootNode = doc.createElement("request");
		addRequestAttributeExport(rootNode);

		doc.appendChild(rootNode);
		
		//------------------------------
		// create portal block
		//------------------------------
		Element portalNode = doc.createElement("portal");
		portalNode.setAttribute("action","locate");
		rootNode.appendChild(portalNode );

		//-----------------------------------
		// web module elements block
		//-----------------------------------
		Element webappNode = doc.createElement("web-app");
		webappNode.setAttribute("action","export");
		// The wildcard objectid asks for every web module, not one, so the response lists all of
		// them for the parser to filter.
		webappNode.setAttribute("objectid","*");
		portalNode.appendChild(webappNode);

	    //-------------------------------------
	    // exports places and pages
	    //-------------------------------------
	    Element pageNode = doc.createElement("content-node");
	    pageNode.setAttribute("action","export");
	    // Also a wildcard, so every content node is exported and the parser picks the ones to
	    // delete by prefix.
	    pageNode.setAttribute("objectid","*");
		portalNode.appendChild(pageNode);
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The writer is created only for its side effect of serializing doc into out; the returned
		// stream already holds the XML.
		new XMLDocumentWriter(doc,out,"none");
		return out;
	}

}
