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
 * SAX handler class to handler an MRPXmiExtension element
 * 
 */
public class MRPXmiExtensionSAXHandler extends MRPDefaultSAXHandler implements ContentHandler, DTDHandler,
		ErrorHandler, IMRPSAXHandlerControl {
	// Class data
	// Field for product copyright
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	// The XMI extension object
	protected MRPXmiExtension fMRPXmiExtension = null;

	/**
	 * MRPXmiExtensionSAXHandler constructor
	 */
	public MRPXmiExtensionSAXHandler(XMLReader fMRPParser, MRPSAXTracer fMRPSAXTracer, MRPReport fMRPReport) {
		// Set up parser state with constructor in MRPDefaultSAXHandler
		super(fMRPParser, fMRPSAXTracer, fMRPReport);
	}

	/**
	 * Handler start object, simply salt away the XMI extension object
	 */
	public void startObject(MRPXmiExtension fMRPXmiExtension) throws SAXException {
		// The object is stored before this handler takes over the parser, so events that follow
		// can reach it.
		try {
			this.fMRPXmiExtension = fMRPXmiExtension;
			// Set the content handler
			becomeSAXContentHandler();
		} catch (Exception e) {
			fMRPReport.addException("MRPXmiExtensionSAXHandler::startObject", e);
			throw new SAXException(e);
		}
	}

	/**
	 * Handle a start element
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attribs) throws SAXException {
		// The first start event, which is the XMI.extension element itself, is not traced because
		// fTrace is still false; every later one is traced.
		if (fTrace)
			fMRPSAXTracer.startElement("XMI.extension", qName, attribs); //$NON-NLS-1$
		fTrace = true;
		try {
			// Each MetaDataItem adds one item to the extension; the model is only updated once the
			// closing XMI.extension tag arrives.
			if (qName.equals("MetaDataItem")) {
				fMRPXmiExtension.createAndAddMetaDataItem(attribs);
			} else if (qName.equals("XMI.extension")) {
				// Handled in endElement
			}
		} catch (Exception e) {
			fMRPReport.addException("MRPXmiExtensionSAXHandler::startElement", e);
			throw new SAXException(e);
		}
	}

	/**
	 * Handle characters
	 */
	@Override
	public void characters(char[] chars, int startIndex, int len) throws SAXException {
		// No data
	}

	/**
	 * Handle end element
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Every end event is traced, including the closing XMI.extension tag.
		fMRPSAXTracer.endElement("XMI.extension", qName); //$NON-NLS-1$
		try {
			// Only the closing XMI.extension tag ends this handler's part of the work. The
			// extension is added to the model first, then the previous content handler is
			// restored, and tracing is reset so the next use again skips tracing its opening tag.
			if (qName.equals("XMI.extension")) {
				fMRPXmiExtension.addToModel();
				restoreSAXContentHandler();
				fTrace = false;
			}
		} catch (Exception e) {
			fMRPReport.addException("MRPXmiExtensionSAXHandler::endElement", e);
			throw new SAXException(e);
		}
	}
}
