package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPValue;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* MRP Value element SAX handler class MRPValidValueSAXHandler.java
*/
public class MRPValidValueSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler,
		IMRPSAXHandlerControl {
	// Class data
	// Field for product copyright
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	// The value object
	MRPValue fMRPValue = null;

	/**
	 * MRPValidValueSAXHandler constructor
	 */
	public MRPValidValueSAXHandler(XMLReader fMRPParser, MRPSAXTracer fMRPSAXTracer, MRPReport fMRPReport) {
		super(fMRPParser, fMRPSAXTracer, fMRPReport); // Set up parser state with
														// constructor in
														// MRPObjectSAXHandler
	}

	/**
	 * Start handling an MRPValue object.
	 */
	public void startObject(MRPValue fMRPValue) throws SAXException {
		// A SAXException from the superclass passes through unchanged; any other exception is
		// reported and then wrapped.
		try {
			super.startObject(fMRPValue); // Process part common to all objects
			this.fMRPValue = (MRPValue) fMRPObject; // Establish this instance
		} catch (SAXException e) {
			throw e;
		} catch (Exception e) {
			fMRPReport.addException("MRPValidValueSAXHandler::startObject", e);
			throw new SAXException(e);
		}
	}

	/**
	* Handle a start element
	*/
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attribs) throws SAXException {
		// Any other element name is handled only by the superclass.
		try {
			super.startElement(uri, localName, qName, attribs);
			// MRSimpleRef gives the simple type of the value; fMRPValue must have been set by
			// startObject.
			if (qName.equals("MRSimpleRef"))
				fMRPValue.setTypeRef(attribs);
			// min and max value
			else if (qName.equals("MRValidValue_minValue")) {
				// The minimum goes into the first value slot and the maximum into the second, so a
				// valid value holds a range as two values.
				fMRPValue.setValue(attribs);
			} else if (qName.equals("MRValidValue_maxValue")) {
				fMRPValue.setValue2(attribs);
			}

		} catch (Exception e) {
			fMRPReport.addException("MRPValidValueSAXHandler::startElement", e);
			throw new SAXException(e);
		}
	}
}
