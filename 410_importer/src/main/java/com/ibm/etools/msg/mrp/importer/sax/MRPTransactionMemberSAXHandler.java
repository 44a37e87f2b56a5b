/*
 * Reads one member of a transaction, in the same way as the transaction category member handler
 * but for message references. It is bound to an MRPCategoryMember through startObject. Each start
 * event goes to the superclass first; an MRMessageRef child then sets the member's reference with
 * the kind MRMessage.
 */
package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPCategoryMember;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MRPTransactionMemberSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl {

	//==============================================
	// Java external properties 
	//==============================================
	
	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights" +
		" - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
		
	//==============================================
	// instance variables
	//==============================================
    
    // MRP object
    MRPCategoryMember fMRPCategoryMember = null;

    /**
	 * MRPTransactionMemberSAXHandler constructor
	 */
	public MRPTransactionMemberSAXHandler(XMLReader xmlReader, MRPSAXTracer mrpSAXTracer, MRPReport mrpReport) {
		super(xmlReader, mrpSAXTracer, mrpReport);
	}

	public void startObject(MRPCategoryMember mrpCategoryMember) throws SAXException {
		try{
			super.startObject(mrpCategoryMember);
			// The cast gives the typed member that setMemberRef needs; a failure here or in the
			// superclass is reported under this class's name and wrapped.
			fMRPCategoryMember = (MRPCategoryMember)fMRPObject;
			
		} catch(Exception e){
			fMRPReport.addException("MRPTransactionMemberSAXHandler::startObject",e);
			throw new SAXException(e);
		}

	}

	/**
	 * Overrides method in parent
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
		String methodName = "startElement";
		
		try{
			// Superclass processing runs for every start event before the reference check; any
			// exception it throws, a SAXException included, is caught below, reported and wrapped.
			super.startElement(namespaceURI, localName, qName, atts);
			
			if (qName.equals("MRMessageRef")){
				// MRMessageRef is the only child read here; its attributes go with the fixed kind
				// MRMessage, and other elements pass through untouched.
				fMRPCategoryMember.setMemberRef(atts, "MRMessage");
			}

		} catch(Exception e){
			fMRPReport.addException("MRPTransactionMemberSAXHandler::" + methodName,e);
			throw new SAXException(e);
		}
	}
	
}
