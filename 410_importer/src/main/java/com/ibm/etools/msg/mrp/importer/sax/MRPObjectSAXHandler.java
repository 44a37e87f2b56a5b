package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.core.MRPObject;
import com.ibm.etools.msg.mrp.importer.core.MRPPropertyGroup;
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
 * This class handles the parsing of MRObjects generically.
 * </p>
 *******************************************************************************/
public class MRPObjectSAXHandler extends MRPDefaultSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	/**
	 * This base class stores the common fields of an object and hands AttributeGroup children to a
	 * property group handler.
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// current MRPObject being processed
	protected MRPObject fMRPObject = null;

	// SAX parsing handlers
	protected MRPPropertyGroupSAXHandler fMRPPropertyGroupSAXHandler = null;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPObjectSAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aMRPReport)
	{
		// Every object handler creates its own property group handler on the same reader.
		super(aXMLReader, aSAXTracer, aMRPReport);
		fMRPPropertyGroupSAXHandler = new MRPPropertyGroupSAXHandler(aXMLReader, aSAXTracer, aMRPReport);
	}

	/*******************************************************************************
	 * XMLReader start object.
	 * @throws SAXException
	 */
	public void startObject(MRPObject anMRPObject) throws SAXException
	{
		
		// The object must be set before the handler becomes the content handler, because the next
		// events already use fMRPObject.
		try
		{

			// we are now processing anMRPObject
			fMRPObject = anMRPObject;

			// this handler is now the SAX content handler
			becomeSAXContentHandler();

		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPObjectSAXHandler::startObject", e);
			throw new SAXException(e);
		}

	}
	
	/*******************************************************************************
	 * XMLReader start of element.
	 * @param uri an XML Namespace URI.
	 * @param localName an Element Local Name.
	 * @param qName an Element Qualified Name.
	 * @param aSAXAttributes a List of Attributes associated with the Element.
	 * @throws SAXException
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes aSAXAttributes) throws SAXException
	{
		
		// we start printing children messages from the time we reach an Element that
		// is not the container MRElement
		if (fTrace)
			fMRPSAXTracer.startElement(getMrpObjectKind(), qName, aSAXAttributes);

		// opportunity to continue tracing after first non-container child Element
		fTrace = true;

		// The start event for the container element itself is not traced, because fTrace is false
		// until the first element has been seen; this is why subclasses forward that start event
		// after startObject.
		try
		{
			
			// AttributeGroup is checked before the object kind, so a property group is created
			// before any kind-specific handling.
			if (qName.equals("AttributeGroup"))
			{
				// create new mrpPropertyGroup
				MRPPropertyGroup mrpPropertyGroup = fMRPObject.createPropertyGroup();
				
				// define the appropriate attribute group
				fMRPPropertyGroupSAXHandler.startObject(mrpPropertyGroup);
				
				// now processing the new MRPPropertyGroupSAXHandler
				fMRPPropertyGroupSAXHandler.startElement(uri, localName, qName, aSAXAttributes);
			}
			else if (qName.equals(getMrpObjectKind()))
			{
				// define the Name, UUID, Dictionary id and description for this object
				fMRPObject.setLabel(aSAXAttributes);
				// Label, UUID, dictionary id and description all come from the attributes of the
				// container element itself.
				fMRPObject.setUuid(aSAXAttributes);
				fMRPObject.setDictId(aSAXAttributes);
				fMRPObject.setDescription(aSAXAttributes);
			}
			else if (qName.equals("MRBase_identifier"))
			{
				// register the identifier
				fMRPObject.setIdentifier(aSAXAttributes);
				
			}
			else if (qName.equals("MRHistory_descoped"))
			{
				// register the descoped setting
				fMRPObject.setDescoped(aSAXAttributes);
								
			}
			
		}
		catch (SAXException sEx)
		{
			// Kept unwrapped so subclasses that rethrow SAXException see the original.
			throw sEx;
		}
		catch (Exception e)
		{
			fMRPReport.addException("MRPObjectSAXHandler::startElement", e);
			throw new SAXException(e);
		}

	}

	/*******************************************************************************
	 * XMLReader characters.
	 * @param ch a Array of characters.
	 * @param start a Start position in the character array.
	 * @param length a Number of characters to use from the character array.
	 * @throws SAXException
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{

		// characters are ignored for objects

	}

	/*******************************************************************************
	 * XMLReader end of element.
	 * @param uri an XML Namespace URI.
	 * @param localName an Element Local Name.
	 * @param qName an Element Qualified Name.
	 * @throws SAXException
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		
		// Every end event is traced, unlike start events, where the container element is skipped.
		fMRPSAXTracer.endElement(getMrpObjectKind(), qName);

		try
		{
			
			// if processing is complete
			if (qName.equals(getMrpObjectKind()))
			{
				
				// add the mrp object to the model
				fMRPObject.addToModel();
				
				// restore the content handler to the parent
				restoreSAXContentHandler();

				// processing is complete
				fTrace = false;
			}
			
		}
		catch (Exception e)
		{
			// A failure in addToModel skips restoring the content handler, so the reader keeps
			// sending events to this handler.
			fMRPReport.addException("MRPObjectSAXHandler::endElement", e);
			throw new SAXException(e);
		}

	}
	
	/*******************************************************************************
	 * Returns the MRObjectKind of the object being processed.
	 * @return the MRObjectKind of fMRPObject
	 */
	public String getMrpObjectKind()
	{
		
		// Fails with a NullPointerException if called before startObject has set fMRPObject.
		return fMRPObject.getMrpObjectKind();
	}

	/*******************************************************************************
	 * Returns the printable object kind of the object being processed.
	 * @return the print object kind of fMRPObject
	 */
	public String getPrintObjectKind()
	{
		
		// Also needs startObject to have run first.
		return fMRPObject.getPrintObjectKind();
	}

}
