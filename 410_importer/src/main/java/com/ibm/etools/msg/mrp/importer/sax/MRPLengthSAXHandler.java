package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPValue;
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
 * This class is used to parse maxLength values.
 * </p>
 *******************************************************************************/
public class MRPLengthSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	/**
	 * This handler only reads MRLength_maxLength; every other element is left to the parent
	 * handler.
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// object being parsed
	MRPValue fMRPValue = null;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPLengthSAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aReport)
	{
		// No child handlers are needed, since a length value has no nested members.
		super(aXMLReader, aSAXTracer, aReport);
	}

	/*******************************************************************************
	 * Start processing the object.
	 * @throws SAXException
	 */
	public void startObject(MRPValue anmrpValue) throws SAXException
	{
		
		// Any SAXException thrown by the parent passes through here unwrapped.
		try
		{
	
			// allow processing by parent class handlers
			super.startObject(anmrpValue);
	
			// the object being processed is now of the correct type
			fMRPValue = (MRPValue) fMRPObject;
	
		}
		catch (SAXException sEx)
		{
			throw sEx;
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPLengthSAXHandler::startObject", e);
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
			
			// Element names are compared by qualified name, so a prefixed form of this element
			// would not match.
			if (aQName.equals("MRLength_maxLength"))
			{
				
				// capture the value
				fMRPValue.setValue(aSAXAttributes);
				
			}
			
		}
		catch (Exception e)
		{
			// Every exception is recorded and wrapped here, including SAXExceptions from the
			// parent.
			fMRPReport.addException("MRPLengthSAXHandler::startElement", e);
			throw new SAXException(e);
		}

	}
	
}
