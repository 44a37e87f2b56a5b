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

/*******************************************************************************
 * <p>
 * This class is used to parse MRMessageCategorys.
 * </p>
 *******************************************************************************/
public class MRPMessageCategorySAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// object being parsed
	MRPCategory fMRPCategory = null;

	// SAX parsing handlers
	protected MRPMessageCategoryMemberSAXHandler fMRPMessageCategoryMemberSAXHandler = null;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPMessageCategorySAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aReport)
	{
		// One member handler is shared by every MRMessageCategoryMember child of this category.
		super(aXMLReader, aSAXTracer, aReport);
		fMRPMessageCategoryMemberSAXHandler = new MRPMessageCategoryMemberSAXHandler(aXMLReader, aSAXTracer, aReport);
	}

	/*******************************************************************************
	 * Start processing the object.
	 * @throws SAXException
	 */
	public void startObject(MRPCategory anMRPCategory) throws SAXException
	{
		
		// The SAXException catch keeps errors from the parent in their original form.
		try
		{
	
			// allow processing by parent class handlers
			super.startObject(anMRPCategory);
	
			// the object being processed is now of the correct type
			fMRPCategory = (MRPCategory) fMRPObject;
	
		}
		catch (SAXException sEx)
		{
			throw sEx;
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPMessageCategorySAXHandler::startObject", e);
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
			
			// The nested handler takes over as content handler until its member element ends, so
			// later events go to it.
			if ( aQName.equals("MRMessageCategoryMember") )
			{
				
				// create new MRPCategoryMember
				MRPCategoryMember anMRPCategoryMember = fMRPCategory.createCategoryMember(aQName);
				
				// define the category member
				fMRPMessageCategoryMemberSAXHandler.startObject(anMRPCategoryMember);
					
				// start processing of category member attributes
				fMRPMessageCategoryMemberSAXHandler.startElement(uri, localName, aQName, aSAXAttributes);
				
			}
			
		}
		catch (SAXException sEx)
		{
			// Rethrown as it is, so nested failures are neither recorded nor wrapped a second
			// time.
			throw sEx;
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPMessageCategorySAXHandler::startElement", e);
			throw new SAXException(e);
		}

	}
	
}
