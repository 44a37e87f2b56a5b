package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPMessage;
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
 * This class is used to parse MRMessages.
 * </p>
 *******************************************************************************/
public class MRPMessageSAXHandler extends MRPObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	/**
	 * This handler records the compound type reference and whether element qualifiers are present.
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// object being parsed
	MRPMessage fMRPMessage = null;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPMessageSAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aReport)
	{
		// No child handlers are needed beyond the property group handler the parent creates.
		super(aXMLReader, aSAXTracer, aReport);
	}

	/*******************************************************************************
	 * Start processing the object.
	 * @throws SAXException
	 */
	public void startObject(MRPMessage anMRPMessage) throws SAXException
	{
		
		// A SAXException from the parent is recorded and wrapped again, since only one catch
		// exists.
		try
		{
	
			// allow processing by parent class handlers
			super.startObject(anMRPMessage);
	
			// the object being processed is now of the correct type
			fMRPMessage = (MRPMessage) fMRPObject;
	
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPMessageSAXHandler::startObject", e);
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
			
			// A message takes just one kind of type reference, a compound, so setTypeRef takes no
			// kind argument.
			if (aQName.equals("MRCompoundRef"))
			{
				// set the compound type reference of the message
				fMRPMessage.setTypeRef(aSAXAttributes);
			}
			else if ( aQName.equals("MRMessagePathMember") )
			{
				// xml for message with qualified elements has MRMessagePathMember
				// elements nested within the MRMessagePath element
				fMRPMessage.setElementQualifiers(true);
			}
			
		}
		catch (Exception e)
		{
			// Every failure is recorded and wrapped, including SAXExceptions.
			fMRPReport.addException("MRPMessageSAXHandler::startElement", e);
			throw new SAXException(e);
		}

	}
	
}
