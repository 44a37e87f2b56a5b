package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPElement;
import com.ibm.etools.msg.mrp.importer.core.MRPValueMember;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*******************************************************************************
 * <p>
 * This class is used to parse MRElements.
 * </p>
 *******************************************************************************/
public class MRPElementSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// object being parsed
	MRPElement fMRPElement = null;

	// SAX parsing handlers
	protected MRPValueMemberSAXHandler fMRPValueMemberSAXHandler = null;
	protected MRPValidValueMemberSAXHandler fMRPValidValueMemberSAXHandler = null;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPElementSAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aReport)
	{
		// The value member and valid value member handlers are each reused for every matching
		// child element.
		super(aXMLReader, aSAXTracer, aReport);
		fMRPValueMemberSAXHandler = new MRPValueMemberSAXHandler(aXMLReader, aSAXTracer, aReport);
		fMRPValidValueMemberSAXHandler = new MRPValidValueMemberSAXHandler(aXMLReader, aSAXTracer, aReport);
	}

	/*******************************************************************************
	 * Start processing the object.
	 * @throws SAXException
	 */
	public void startObject(MRPElement anMRPElement) throws SAXException
	{
		
		// A SAXException from the parent passes through; other failures are recorded before being
		// wrapped.
		try
		{
	
			// allow processing by parent class handlers
			super.startObject(anMRPElement);
	
			// the object being processed is now of the correct type
			fMRPElement = (MRPElement) fMRPObject;
	
		}
		catch (SAXException sEx)
		{
			throw sEx;
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPElementSAXHandler::startObject", e);
			throw new SAXException(e);
		}

	}
		
	/*******************************************************************************
	 * XMLReader start of element.
	 * @param uri an XML Namespace URI.
	 * @param localName an Element Local Name.
	 * @param aQName an Element Qualified Name.
	 * @param aSAXAttributes a List of Attributes associated with the Element.
	 * @throws SAXException
	 */
	@Override
	public void startElement(String uri, String localName, String aQName, Attributes aSAXAttributes) throws SAXException
	{

		try
		{
			
			// allow processing by parent class handlers
			super.startElement(uri, localName, aQName, aSAXAttributes);
			
			// MRSimpleRef and MRCompoundRef both go to setTypeRef; the second argument tells which
			// kind of type is referenced.
			if 	( aQName.equals("MRSimpleRef") )
			{
				
				// set simple type reference
				fMRPElement.setTypeRef(aSAXAttributes, "MRSimple");
				
			}
			else if ( aQName.equals("MRCompoundRef") )
			{
				
				// set compound type reference
				fMRPElement.setTypeRef(aSAXAttributes, "MRCompound");
								
			}
			else if ( aQName.equals("MRValueMember") )
			{
				
				// create new MRPValueMember
				MRPValueMember anMRPValueMember = fMRPElement.createValueMember(aQName);
				
				// define the value member
				fMRPValueMemberSAXHandler.startObject(anMRPValueMember);
					
				// start processing of value member attributes
				fMRPValueMemberSAXHandler.startElement(uri, localName, aQName, aSAXAttributes);
				
			}
			else if 	( aQName.equals("MRLengthRef") )
			{
				
				// set length reference
				fMRPElement.setLengthRef(aSAXAttributes);
				
			}
			else if ( aQName.equals("MRValidValueMember") )
			{
				
				// create new MRPValueMember
				MRPValueMember anMRPValueMember = fMRPElement.createValueMember(aQName);
				
				// define the valid value member
				fMRPValidValueMemberSAXHandler.startObject(anMRPValueMember);
					
				// start processing of valid value member attributes
				fMRPValidValueMemberSAXHandler.startElement(uri, localName, aQName, aSAXAttributes);
				
			}
			
		}
		catch (Exception e)
		{
			// This catch also takes SAXExceptions from nested handlers, so each of those is
			// recorded again and wrapped once more.
			fMRPReport.addException("MRPElementSAXHandler::startElement", e);
			throw new SAXException(e);
		}

	}
	
}
