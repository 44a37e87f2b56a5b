package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPCategory;
import com.ibm.etools.msg.mrp.importer.core.MRPCategoryMember;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* SAX handler class to handler an MRTransaction element
* 
*/
public class MRPTransactionSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler,
		IMRPSAXHandlerControl {
	// Class data
	// Field for product copyright
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	// The category (MRCategory)
	MRPCategory fMRPCategory = null;
	// The handler to handle nested category members
	protected MRPTransactionMemberSAXHandler fMRPTransactionMemberSAXHandler = null;

	/**
	 * MRPTransactionSAXHandler constructor
	 */
	public MRPTransactionSAXHandler(XMLReader fMRPParser, MRPSAXTracer fMRPSAXTracer, MRPReport fMRPReport) {
		super(fMRPParser, fMRPSAXTracer, fMRPReport); // Set up parser state with
														// constructor in
														// MRPObjectSAXHandler
		// Rest of constructor processing ...
		fMRPTransactionMemberSAXHandler = new MRPTransactionMemberSAXHandler(fMRPParser, fMRPSAXTracer, fMRPReport);
	}

	/**
	 * Start handling a MRCategory object.
	 */
	public void startObject(MRPCategory fMRPCategory) throws SAXException {
		// Wraps everything in a SAXException so the parser sees a single exception type; anything
		// other than a SAXException is first recorded in the report under this method's name.
		try {
			super.startObject(fMRPCategory); // Process part common to all
												// objects
			this.fMRPCategory = (MRPCategory) fMRPObject; // Establish this
															// instance
		} catch (SAXException e) {
			// A SAXException from the superclass is rethrown as is, so it is not reported twice or
			// wrapped a second time.
			throw e;
		} catch (Exception e) {
			fMRPReport.addException("MRPTransactionSAXHandler::startObject", e);
			throw new SAXException(e);
		}
	}

	/**
	* Handle a start element
	*/
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attribs) throws SAXException {
		try {
			// The superclass sees every element first, before the name is checked here.
			super.startElement(uri, localName, qName, attribs);
			if (qName.equals("MRTransactionMember")) {
				// The member is created through the category, so it belongs to the category
				// currently held in fMRPCategory; startObject must have run first or this is a
				// null dereference.
				MRPCategoryMember fMRPTransactionMember = fMRPCategory.createCategoryMember(qName);
				// Hand the new member and this element over to the member handler
				fMRPTransactionMemberSAXHandler.startObject(fMRPTransactionMember);
				// The same start event is passed on so the member handler also processes the
				// MRTransactionMember element itself, not just the ones nested inside it.
				fMRPTransactionMemberSAXHandler.startElement(uri, localName, qName, attribs);
			}
		} catch (SAXException e) {
			throw e;
		} catch (Exception e) {
			fMRPReport.addException("MRPTransactionSAXHandler::startElement", e);
			throw new SAXException(e);
		}
	}
}
