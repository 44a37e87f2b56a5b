/*
 * Fills in an MRPTypeMember from the SAX events of one MRTypeMember element. A caller first binds
 * the member with startObject, and startElement then uses it. Every start element goes through the
 * shared MRPObjectSAXHandler processing first. After that, the four reference elements set the
 * member's reference with the matching target kind, and the four MRTypeMember_ elements pass their
 * attributes to the matching setter. Any failure is added to the MRPReport and rethrown as a
 * SAXException.
 */
package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPTypeMember;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* SAX handler class to handler an MRTypeMember element
* 
*/
public class MRPTypeMemberSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler,
		IMRPSAXHandlerControl {
	// Class data
	// Field for product copyright
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	// The type member (MRTypeMember)
	MRPTypeMember fMRPTypeMember = null;

	/**
	 * MRPTypeMemberSAXHandler constructor
	 */
	public MRPTypeMemberSAXHandler(XMLReader fMRPParser, MRPSAXTracer fMRPSAXTracer, MRPReport fMRPReport) {
		super(fMRPParser, fMRPSAXTracer, fMRPReport); // Set up parser state with
														// constructor in
														// MRPObjectSAXHandler
	}

	/**
	 * Start handling an MRPTypeMember object.
	 */
	public void startObject(MRPTypeMember fMRPTypeMember) throws SAXException {
		try {
			// The field is read back from fMRPObject as the base class left it, not from the
			// parameter, so a failed cast is caught below like any other error.
			super.startObject(fMRPTypeMember); // Process part common to all
												// objects
			this.fMRPTypeMember = (MRPTypeMember) fMRPObject; // Establish this
																// instance
		} catch (Exception e) {
			// There is no separate SAXException catch here, so a SAXException from the base class
			// is also recorded and then wrapped in a new SAXException.
			fMRPReport.addException("MRPTypeMemberSAXHandler::startObject", e);
			throw new SAXException(e);
		}
	}

	/**
	* Handle a start element
	*/
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attribs) throws SAXException {
		try {
			super.startElement(uri, localName, qName, attribs);
			// Element names are matched exactly on qName, and elements not listed get only the
			// base handling. If startObject was not called first, fMRPTypeMember is null and the
			// resulting exception is reported and wrapped below.
			if (qName.equals("MRElementRef"))
				fMRPTypeMember.setMemberRef(attribs, "MRElement");
			else if (qName.equals("MRCompoundRef"))
				fMRPTypeMember.setMemberRef(attribs, "MRCompound");
			else if (qName.equals("MRSimpleRef"))
				fMRPTypeMember.setMemberRef(attribs, "MRSimple");
			else if (qName.equals("MRMessageRef"))
				fMRPTypeMember.setMemberRef(attribs, "MRMessage");
			// MRTypeMember attributes
			else if (qName.equals("MRTypeMember_repeatInd"))
				fMRPTypeMember.setRepeatInd(attribs);
			else if (qName.equals("MRTypeMember_maxOccurs"))
				fMRPTypeMember.setMaxOccurs(attribs);
			else if (qName.equals("MRTypeMember_minOccurs"))
				fMRPTypeMember.setMinOccurs(attribs);
			else if (qName.equals("MRTypeMember_mandatoryInd"))
				fMRPTypeMember.setMandatoryInd(attribs);
		} catch (Exception e) {
			fMRPReport.addException("MRPTypeMemberSAXHandler::startElement", e);
			throw new SAXException(e);
		}
	}
}
