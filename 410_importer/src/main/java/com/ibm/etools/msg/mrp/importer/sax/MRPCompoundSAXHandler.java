package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPCompound;
import com.ibm.etools.msg.mrp.importer.core.MRPTypeMember;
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
 * This class is used to parse MRCompounds.
 * </p>
 *******************************************************************************/
public class MRPCompoundSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// object being parsed
	MRPCompound fMRPCompound = null;

	// SAX parsing handlers
	protected MRPTypeMemberSAXHandler fMRPTypeMemberSAXHandler = null;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPCompoundSAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aReport)
	{
		// The parent constructor also creates the property group handler, so every compound
		// handler owns one on the same reader.
		super(aXMLReader, aSAXTracer, aReport);
		// One member handler is reused for every MRTypeMember; each startObject call replaces the
		// member it works on.
		fMRPTypeMemberSAXHandler = new MRPTypeMemberSAXHandler(aXMLReader, aSAXTracer, aReport);
	}

	/*******************************************************************************
	 * Start processing the object.
	 * @throws SAXException
	 */
	public void startObject(MRPCompound anMRPCompound) throws SAXException
	{
		
		// SAXExceptions pass through unchanged so a failure already reported by a nested handler
		// is not reported twice.
		try
		{
	
			// allow processing by parent class handlers
			super.startObject(anMRPCompound);
	
			// the object being processed is now of the correct type
			fMRPCompound = (MRPCompound) fMRPObject;
	
		}
		catch (SAXException sEx)
		{
			throw sEx;
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPCompoundSAXHandler::startObject", e);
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

		// Only SAXExceptions keep their original form; any other failure is recorded in the
		// report, then wrapped.
		try
		{
			
			// allow processing by parent class handlers
			super.startElement(uri, localName, aQName, aSAXAttributes);
			
			// The parent handles the element first, so shared elements such as AttributeGroup are
			// processed before the compound-specific checks run.
			if 	( aQName.equals("MRSimpleRef") )
			{
				
				// set base type reference
				fMRPCompound.setBaseTypeRef(aSAXAttributes);
				
			}
			else if ( aQName.equals("MRCompound_typeComposition") )
			{
				
				// set type composition
				fMRPCompound.setTypeComposition(aSAXAttributes);
								
			}
			else if ( aQName.equals("MRCompound_typeContent") )
			{
				
				// set type content
				fMRPCompound.setTypeContent(aSAXAttributes);
											
			}
			else if ( aQName.equals("MRTypeMember") )
			{
				
				// create new MRPTypeMember
				MRPTypeMember anMRPTypeMember = fMRPCompound.createTypeMember(aQName);
				
				// define the type member
				fMRPTypeMemberSAXHandler.startObject(anMRPTypeMember);
					
				// start processing of type member attributes
				fMRPTypeMemberSAXHandler.startElement(uri, localName, aQName, aSAXAttributes);
				
			}
			
		}
		catch (SAXException sEx)
		{
			// Rethrown without wrapping so the exception is not nested once per handler level.
			throw sEx;
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPCompoundSAXHandler::startElement", e);
			throw new SAXException(e);
		}

	}
	
}
