/*
 * Reads an MRTransactionCategory element and hands each MRTransactionCategoryMember child to a
 * member handler. MRPSAXHandler creates the category, calls startObject and forwards the opening
 * event. Each start event goes to the superclass first; a member element then gets a new
 * MRPCategoryMember from this category, passed to the single member handler built in the
 * constructor.
 */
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
 * MRPTransactionCategorySAXHandler
 */
public class MRPTransactionCategorySAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler , IMRPSAXHandlerControl {

	//==============================================
	// Java external properties 
	//==============================================
	
	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights" +
		" - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	//==============================================
	// instance variables
	//==============================================

	// MRP objects
    MRPCategory fMRPCategory = null;
    // SAX handlers
	protected MRPTransactionCategoryMemberSAXHandler fMRPTransactionCategoryMemberSAXHandler = null;
	
	/**
	 * MRPTransactionCategorySAXHandler constructor
	 */
	public MRPTransactionCategorySAXHandler(XMLReader xmlReader, MRPSAXTracer mrpSAXTracer, MRPReport mrpReport) {
		super(xmlReader, mrpSAXTracer, mrpReport);
		// One member handler is reused for every member of every transaction category this handler
		// reads.
		fMRPTransactionCategoryMemberSAXHandler = new MRPTransactionCategoryMemberSAXHandler(xmlReader, mrpSAXTracer, mrpReport);
	}

	public void startObject(MRPCategory mrpCategory) throws SAXException {
		try{
			super.startObject(mrpCategory);
			// The superclass stores the category in fMRPObject; the cast allows
			// createCategoryMember to be called on it.
			fMRPCategory = (MRPCategory)fMRPObject;			

		// Re-throw SAXException since it may be an MRPException
		} catch (SAXException e) {
			throw e;	
		} catch(Exception e){
			fMRPReport.addException("MRPTransactionCategorySAXHandler::startObject",e);
			throw new SAXException(e);
		}
	}

	/**
	 * Overrides method in parent
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
		String methodName = "startElement";
		
		try{
			super.startElement(namespaceURI, localName, qName, atts);
			
			if (qName.equals("MRTransactionCategoryMember")) {
				// The member is created by the category and started, then given this same opening
				// event so the member handler's superclass sees the member element's attributes.
				MRPCategoryMember mrpCategoryMember = fMRPCategory.createCategoryMember(qName);
				fMRPTransactionCategoryMemberSAXHandler.startObject(mrpCategoryMember);
				fMRPTransactionCategoryMemberSAXHandler.startElement(namespaceURI, localName, qName, atts);
			}

		// Re-throw SAXException since it may be an MRPException
		} catch (SAXException e) {
			// Failures the member handler has already reported and wrapped pass on unchanged
			// instead of being reported a second time here.
			throw e;	
		} catch(Exception e){
			fMRPReport.addException("MRPTransactionCategorySAXHandler::" + methodName,e);
			// Only non-SAX failures reach this point, so each is reported exactly once under this
			// class's name.
			throw new SAXException(e);
		}
	}
	
}
