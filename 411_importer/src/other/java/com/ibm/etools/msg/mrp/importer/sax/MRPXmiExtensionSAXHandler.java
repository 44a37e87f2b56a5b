package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPXmiExtension;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 *	<p>The MRPXmiExtensionSAXHandler class is the content handler for a
 *	XMl Document section that provides the SAX (SAX2) parse events for 
 *	XMI.extension for a WMQI Message Repository provides export file
 *	
 */


public class MRPXmiExtensionSAXHandler
									  extends MRPDefaultSAXHandler
									  implements ContentHandler, 
									             DTDHandler,
									             ErrorHandler, 
									             IMRPSAXHandlerControl {

	/**
	 *	<p> The copyright property for this class</p>
	 */

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected MRPXmiExtension fMRPXmiExtension = null;

	/**
	 * Creates a new MRPXmiExtensionSAXHandler object.
	 * @param mrpSAXTracer Tracer
	 * @param reader XMLReader
	 * @param mrpReport Report
	 */
	public MRPXmiExtensionSAXHandler(XMLReader reader, 
									          MRPSAXTracer mrpSAXTracer,
									          MRPReport mrpReport) {
		super(reader, mrpSAXTracer, mrpReport);
	}

	/**
	 * Makes this handler the current SAX content handler for the given extension.
	 */
	public void startObject(MRPXmiExtension mrpXmiExtension) 
		throws SAXException {
		// The extension must be stored before this handler takes over, because the next SAX event
		// already uses it.
		try {
		   fMRPXmiExtension = mrpXmiExtension;
		   becomeSAXContentHandler();
		}
		catch (Exception e) {
			fMRPReport.addException("MRPXmiExtensionSAXHandler::startObject", e);
			throw new SAXException(e);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String localName,
	                         String qName, Attributes attributes)
	      throws SAXException {
                         	
	   // Tracing is skipped for the first element seen after this handler takes over, which is the
	   // XMI.extension start itself, then switched on for every nested element.
	   if (fTrace) {
		  fMRPSAXTracer.startElement("XMI.extension", qName, attributes);	
	   }
	   
	   fTrace = true;
	   
	   try {
	   	// Only MetaDataItem elements carry data; any other nested element is traced and otherwise
	   	// ignored.
	   	if (qName.equals("MetaDataItem")) {
	   		fMRPXmiExtension.createAndAddMetaDataItem(attributes);
	   	}
	   	}
	   	catch (Exception e) {
			fMRPReport.addException("MRPXmiExtensionSAXHandler::startElement", e);
			throw new SAXException(e);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length)
		throws SAXException {
	   
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName)
		throws SAXException {
		
		fMRPSAXTracer.endElement("XMI.extension", qName);
		
		try {
		   // Only the closing XMI.extension tag ends this section: the extension is added to the
		   // model, the previous content handler is put back, and tracing is reset for the next
		   // extension.
		   if (qName.equals("XMI.extension"))	{
		   	fMRPXmiExtension.addToModel();
		   	restoreSAXContentHandler();
		   	fTrace = false;
		   }
		}
		catch (Exception e) {
			fMRPReport.addException("MRPXmiExtensionSAXHandler::endElement", e);
			throw new SAXException(e);
		}
	}

}
