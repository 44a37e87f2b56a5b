package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPValueMember;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* MRP valueMember element handler class MRPValueMemberSAXHandler.java
*/
public class MRPValueMemberSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler,
		IMRPSAXHandlerControl {
	// Class data
	// Field for product copyright
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	// The value member object
	MRPValueMember fMRPValueMember = null;

	/**
	 * MRPValueMemberSAXHandler constructor
	 */
	public MRPValueMemberSAXHandler(XMLReader fMRPParser, MRPSAXTracer fMRPSAXTracer, MRPReport fMRPReport) {
		super(fMRPParser, fMRPSAXTracer, fMRPReport); // Set up parser state with
														// constructor in
														// MRPObjectSAXHandler
	}

	/**
	 * Start handling an MRPValueMember object.
	 */
	public void startObject(MRPValueMember fMRPValueMember) throws SAXException {
		// Every exception, including a SAXException, is reported here and wrapped in a new
		// SAXException.
		try {
			super.startObject(fMRPValueMember); // Process part common to all
												// objects
			this.fMRPValueMember = (MRPValueMember) fMRPObject; // Establish this
																// instance
		} catch (Exception e) {
			fMRPReport.addException("MRPValueMemberSAXHandler::startObject", e);
			throw new SAXException(e);
		}
	}

	/**
	* Handle a start element
	*/
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attribs) throws SAXException {
		// fMRPValueMember is null until startObject has run, so an element arriving earlier fails,
		// is reported and is rethrown wrapped.
		try {
			super.startElement(uri, localName, qName, attribs);
			// MRValueRef links the member to an MRValue, and MRValueMember_role sets the role; any
			// other element name is left to the superclass alone.
			if (qName.equals("MRValueRef"))
				fMRPValueMember.setMemberRef(attribs, "MRValue");
			else if (qName.equals("MRValueMember_role")) {
				fMRPValueMember.setRole(attribs);
			}

		} catch (Exception e) {
			fMRPReport.addException("MRPValueMemberSAXHandler::startElement", e);
			throw new SAXException(e);
		}
	}
}
