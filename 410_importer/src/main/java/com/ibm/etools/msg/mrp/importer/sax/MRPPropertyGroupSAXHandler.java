/*
 * Fills one MRPPropertyGroup from an AttributeGroup element and its Attribute children.
 * MRPProjectSAXHandler creates the group and calls startObject, which stores it and calls
 * becomeSAXContentHandler, then forwards the opening AttributeGroup event. Each Attribute start
 * adds a property built from its attributes. The closing AttributeGroup tag adds the group to the
 * model, calls restoreSAXContentHandler and clears fTrace.
 */
package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPPropertyGroup;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MRPPropertyGroupSAXHandler extends MRPDefaultSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl {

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
	protected MRPPropertyGroup fMRPPropertyGroup = null;
	
	public MRPPropertyGroupSAXHandler(XMLReader xmlReader, MRPSAXTracer mrpSAXTracer, MRPReport mrpReport) {
		super(xmlReader, mrpSAXTracer, mrpReport);
	}

	public void startObject(MRPPropertyGroup mrpPropertyGroup) throws SAXException {
		try{
			fMRPPropertyGroup = mrpPropertyGroup;
			becomeSAXContentHandler();

		} catch(Exception e){
			fMRPReport.addException("MRPPropertyGroupSAXHandler::startObject",e);
			throw new SAXException(e);
		}
	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
		String methodName = "startElement";
		// fTrace is false after each group closes, so the forwarded opening event, already traced
		// by the project handler, is not traced twice; later events in the group are traced.
		if (fTrace) {
			fMRPSAXTracer.startElement("AttributeGroup", qName, atts);
		}
		fTrace = true;

		try{
			if (qName.equals("Attribute")){
				fMRPPropertyGroup.createAndAddProperty(atts);
						
			} else if (qName.equals("AttributeGroup")) {
				// Reached by the forwarded opening event; the label comes from the group's own
				// attributes.
				fMRPPropertyGroup.setLabel(atts);
			} 
			
		} catch(Exception e){
			fMRPReport.addException("MRPPropertyGroupSAXHandler::" + methodName,e);
			throw new SAXException(e);
		}
	}

	/**
	 * Overrides method in parent
	 */
	public void characters(char ch[], int start, int length)	throws SAXException {} 

	/**
	 * Overrides method in parent
	 */
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		String methodName = "endElement";
		fMRPSAXTracer.endElement("AttributeGroup", qName);
		
		try{
	        // Only the group's own end tag finishes it; Attribute end tags are just traced.
	        if (qName.equals("AttributeGroup")) {
	            fMRPPropertyGroup.addToModel();
	            restoreSAXContentHandler();
				// Cleared so the next group's forwarded opening event is again skipped by the
				// trace check in startElement.
				fTrace = false;
	        }

		} catch(Exception e){
			fMRPReport.addException("MRPPropertyGroupSAXHandler::" + methodName,e);
			throw new SAXException(e);
		}
			
 	}


}
