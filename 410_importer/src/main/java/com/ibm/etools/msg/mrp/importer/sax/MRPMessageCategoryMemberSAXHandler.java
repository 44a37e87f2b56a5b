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

/*******************************************************************************
 * <p>
 * This class is used to parse MRMessageCategoryMembers.
 * </p>
 *******************************************************************************/
public class MRPMessageCategoryMemberSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	/**
	 * This handler only reads message references inside a category member.
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// object being parsed
	MRPCategoryMember fMRPCategoryMember = null;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPMessageCategoryMemberSAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aReport)
	{
		// A leaf handler: it builds no child handlers.
		super(aXMLReader, aSAXTracer, aReport);
	}

	/*******************************************************************************
	 * Start processing the object.
	 * @throws SAXException
	 */
	public void startObject(MRPCategoryMember anMRPCategoryMember) throws SAXException
	{
		
		// With no separate SAXException catch, a SAXException from the parent is recorded and
		// wrapped again.
		try
		{
	
			// allow processing by parent class handlers
			super.startObject(anMRPCategoryMember);
	
			// the object being processed is now of the correct type
			fMRPCategoryMember = (MRPCategoryMember) fMRPObject;
	
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPMessageCategoryMemberSAXHandler::startObject", e);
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
			
			// The member reference is stored with the kind "MRMessage", so only message references
			// are recognised here.
			if (aQName.equals("MRMessageRef"))
			{
				// add a message reference to the category member
				fMRPCategoryMember.setMemberRef(aSAXAttributes, "MRMessage");
			}
			
		}
		catch (Exception e)
		{
			// Every failure, including a SAXException, is recorded under this handler's name and
			// then wrapped.
			fMRPReport.addException("MRPMessageCategoryMemberSAXHandler::startElement", e);
			throw new SAXException(e);
		}

	}
	
}
