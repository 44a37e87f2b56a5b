/*
 * Receives SAX events at the top level of an MRP document and starts a dedicated handler for each
 * recognised top-level object. For a known element it asks the shared MRPModel to create the
 * object, calls the matching handler's startObject and forwards the opening event to that
 * handler's startElement. All child handlers are built once in the constructor and share the
 * reader, one MRPSAXTracer and the report, so one trace and one report cover the whole parse.
 * Unrecognised elements, end tags and text are only traced or ignored here.
 */
package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPCategory;
import com.ibm.etools.msg.mrp.importer.core.MRPCompound;
import com.ibm.etools.msg.mrp.importer.core.MRPElement;
import com.ibm.etools.msg.mrp.importer.core.MRPMessage;
import com.ibm.etools.msg.mrp.importer.core.MRPModel;
import com.ibm.etools.msg.mrp.importer.core.MRPProject;
import com.ibm.etools.msg.mrp.importer.core.MRPValue;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implements SAX content handler interfaces.
 * Dispatches top level objects to their own SAX handlers.
 */
public class MRPSAXHandler extends DefaultHandler implements ContentHandler, DTDHandler, ErrorHandler {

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
    private MRPModel fMRPModel = null;

	// sax stuff
	protected XMLReader fXMLReader = null;
	/**
	 * Created in the constructor from traceSAX and handed to every child handler.
	 */
	protected MRPSAXTracer fMRPSAXTracer = null;

    // SAX handlers
	protected MRPProjectSAXHandler fMRPProjectSAXHandler = null;
	protected MRPElementSAXHandler fMRPElementSAXHandler = null;
	protected MRPMessageSAXHandler fMRPMessageSAXHandler = null;
	protected MRPCompoundSAXHandler fMRPCompoundSAXHandler = null;
	protected MRPValueSAXHandler fMRPValueSAXHandler = null;
	protected MRPValidValueSAXHandler fMRPValidValueSAXHandler = null;
	protected MRPLengthSAXHandler fMRPLengthSAXHandler = null;
	protected MRPMessageCategorySAXHandler fMRPMessageCategorySAXHandler = null;
	protected MRPTransactionSAXHandler fMRPTransactionSAXHandler = null;
	protected MRPTransactionCategorySAXHandler fMRPTransactionCategorySAXHandler = null;
	
	// Error / Warning report
	protected MRPReport fMRPReport = null;
	
	/**
	 * MRPSAXHandler constructor
	 * @param xmlReader 
	 * @param mrpModel 
	 */
	public MRPSAXHandler(XMLReader xmlReader, MRPModel mrpModel, MRPReport mrpReport, boolean traceSAX) {
		super();
		fXMLReader = xmlReader;
		fMRPModel = mrpModel;
		fMRPReport = mrpReport;
		fMRPSAXTracer = new MRPSAXTracer(traceSAX);

		// The tracer must exist before this point, since each child handler receives it. Each
		// handler is built once and reused: startObject is called with a new object for every
		// element of its kind.
		fMRPProjectSAXHandler = new MRPProjectSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPElementSAXHandler = new MRPElementSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPMessageSAXHandler = new MRPMessageSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPCompoundSAXHandler = new MRPCompoundSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPValueSAXHandler = new MRPValueSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPValidValueSAXHandler = new MRPValidValueSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPLengthSAXHandler = new MRPLengthSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPMessageCategorySAXHandler = new MRPMessageCategorySAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPTransactionSAXHandler = new MRPTransactionSAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);
		fMRPTransactionCategorySAXHandler = new MRPTransactionCategorySAXHandler(fXMLReader, fMRPSAXTracer, fMRPReport);

	}

	/**
	 * Overrides method in parent
	 */
	public void startDocument()	throws SAXException { 
		// Only traced; no model state is set up when the document starts.
		fMRPSAXTracer.startDocument();
	}

	/**
	 * Overrides method in parent
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
		String methodName = "startElement";
		
		try{
			// Since this handler is the default handler of the parser, we should 
			// only get events for top level objects. If the object is
			// recognized, switch SAX content handlers for processing.
	        if (qName.equals("MRProject")) {
	            // Only the first MRProject builds a project; once the model has one, a later
	            // MRProject is traced under N/A and not processed. No trace precedes dispatch here
	            // because MRPProjectSAXHandler.startElement traces the forwarded event itself.
	            if (fMRPModel.getProject() == null) {
	            	MRPProject mrpProject = fMRPModel.createProject(qName);
					fMRPProjectSAXHandler.startObject(mrpProject);
					fMRPProjectSAXHandler.startElement(namespaceURI, localName, qName, atts);

	            } else {
					fMRPSAXTracer.startElement("N/A", qName, atts);
	            }
	            
	        } else if (qName.equals("MRElement")) {
				// Each object branch traces under the element name, has the model create the
				// object named by qName, starts the matching handler and forwards this opening
				// event so that handler sees the element's attributes.
				fMRPSAXTracer.startElement(qName, qName, atts);
            	MRPElement mrpElement = fMRPModel.createElement(qName);
				fMRPElementSAXHandler.startObject(mrpElement);
				fMRPElementSAXHandler.startElement(namespaceURI, localName, qName, atts);
	
			} else if (qName.equals("MRMessage")) {
				fMRPSAXTracer.startElement(qName, qName, atts);
            	MRPMessage mrpMessage = fMRPModel.createMessage(qName);
				fMRPMessageSAXHandler.startObject(mrpMessage);
				fMRPMessageSAXHandler.startElement(namespaceURI, localName, qName, atts);
	
			} else if (qName.equals("MRCompound")) {
				fMRPSAXTracer.startElement(qName, qName, atts);
            	MRPCompound mrpCompound = fMRPModel.createCompound(qName);
				fMRPCompoundSAXHandler.startObject(mrpCompound);
				fMRPCompoundSAXHandler.startElement(namespaceURI, localName, qName, atts);

			} else if (qName.equals("MRValue")) {
				// MRValue, MRLength and MRValidValue all yield an MRPValue from createValue; they
				// differ only in the qName passed and the handler that fills it.
				fMRPSAXTracer.startElement(qName, qName, atts);
            	MRPValue mrpValue = fMRPModel.createValue(qName);
				fMRPValueSAXHandler.startObject(mrpValue);
				fMRPValueSAXHandler.startElement(namespaceURI, localName, qName, atts);

			} else if (qName.equals("MRLength")) {
				fMRPSAXTracer.startElement(qName, qName, atts);
            	MRPValue mrpLength = fMRPModel.createValue(qName);
				fMRPLengthSAXHandler.startObject(mrpLength);
				fMRPLengthSAXHandler.startElement(namespaceURI, localName, qName, atts);

			} else if (qName.equals("MRValidValue")) {
				fMRPSAXTracer.startElement(qName, qName, atts);
            	MRPValue mrpValidValue = fMRPModel.createValue(qName);
				fMRPValidValueSAXHandler.startObject(mrpValidValue);
				fMRPValidValueSAXHandler.startElement(namespaceURI, localName, qName, atts);

			} else if (qName.equals("MRMessageCategory")) {
				// The three category kinds likewise share createCategory and differ only in qName
				// and handler.
				fMRPSAXTracer.startElement(qName, qName, atts);
				MRPCategory mrpMessageCategory = fMRPModel.createCategory(qName);
				fMRPMessageCategorySAXHandler.startObject(mrpMessageCategory);
				fMRPMessageCategorySAXHandler.startElement(namespaceURI, localName, qName, atts);
			
			} else if (qName.equals("MRTransaction")) {
				fMRPSAXTracer.startElement(qName, qName, atts);
				MRPCategory mrpTransaction = fMRPModel.createCategory(qName);
				fMRPTransactionSAXHandler.startObject(mrpTransaction);
				fMRPTransactionSAXHandler.startElement(namespaceURI, localName, qName, atts);
			
			} else if (qName.equals("MRTransactionCategory")) {
				fMRPSAXTracer.startElement(qName, qName, atts);
				MRPCategory mrpTransactionCategory = fMRPModel.createCategory(qName);
				fMRPTransactionCategorySAXHandler.startObject(mrpTransactionCategory);
				fMRPTransactionCategorySAXHandler.startElement(namespaceURI, localName, qName, atts);
			
			} else if (qName.equals("MRContextTag")) {
				// MRContextTag has no handler; it only sets the model's element qualifiers flag to
				// true, which this handler never resets.
				fMRPSAXTracer.startElement("N/A", qName, atts);
				fMRPModel.setElementQualifiers(true);

			} else {
				// Any other element is traced under N/A and otherwise ignored.
				fMRPSAXTracer.startElement("N/A", qName, atts);
			}

		// Re-throw SAXException since it may be an MRPException
		} catch (SAXException e) {
			// Child handlers report their own failures before wrapping them, so passing the
			// SAXException on unchanged avoids a second report entry.
			throw e;	
		} catch(Exception e){
			// Other failures, such as in the model's create calls, are recorded under
			// MRPSAXHandler::startElement and wrapped.
			fMRPReport.addException("MRPSAXHandler::" + methodName,e);
			throw new SAXException(e);
		}
	}

	/**
	 * Overrides method in parent
	 */
	public void characters(char ch[], int start, int length)	throws SAXException { }

	/**
	 * Overrides method in parent
	 */
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// End tags reaching this handler are only traced; nothing is added to the model here.
		fMRPSAXTracer.endElement("N/A", qName);
	}

	/**
	 * Overrides method in parent
	 */
	public void endDocument()	throws SAXException { 
		fMRPSAXTracer.endDocument();
	}

}
