/*
 * Collects the constraints held in one ConstraintGroup element. A parent handler calls
 * startObject, which stores the group and takes over the reader. The parent then forwards the
 * opening ConstraintGroup event, whose attributes give the group's constraints. The text of each
 * Enum child is gathered and added as an "Enum" constraint when that Enum ends. At the closing
 * ConstraintGroup the group is added to the model and the reader goes back to the parent.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSConstraintGroup;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TDSConstraintGroupSAXHandler
    extends TDSDefaultSAXHandler
    implements ContentHandler, DTDHandler, ErrorHandler, ITDSSAXHandlerControl
{

    public static final String copyright =
        "Licensed Material - Property of IBM " //$NON-NLS-1$
            + "IA7D (c)Copyright IBM Corp. 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

	protected TDSConstraintGroup fTDSConstraintGroup = null;
    /**
     * True from an Enum start tag until its end tag; text is gathered only while it is set.
     */
    private boolean fEnumFound = false;
	/**
	 * Reset to null at each Enum start, so an Enum with no text gives a null value.
	 */
	private String fEnum = null;


	public TDSConstraintGroupSAXHandler(XMLReader parser,MRPSAXTracer tracer, IMSGReport report)
	{
		super(parser,tracer, report);
	}

	public void startObject(TDSConstraintGroup constraintGroup)
			throws SAXException
	{
		try
		{
			fTDSConstraintGroup = constraintGroup;
			becomeSAXContentHandler();
		}
		catch (Exception e)
		{
			fTDSReport.addException(
				"TDSConstraintGroupSAXHandler::startObject", e); //$NON-NLS-1$
			throw new SAXException(e);
		}
	}

	public void startElement(String uri, String localName, String qname, Attributes attrs)
		throws SAXException
	{
		// fTrace is false only for the first start after a reset, which is the opening tag
		// forwarded by the parent, so that tag is not traced here.
		if (fTrace)
		{
			fMRPSAXTracer.startElement("ConstraintGroup",qname, attrs); //$NON-NLS-1$
		}
 		fTrace = true;
		try
		{
			if (qname.equals("ConstraintGroup")) { //$NON-NLS-1$
				fTDSConstraintGroup.createAndAddConstraints(attrs);
			}
            else if (qname.equals("Enum")) { //$NON-NLS-1$
            	fEnumFound = true;
            	fEnum = null;
			}
		}
		catch (Exception e)
		{
			fTDSReport.addException(
				"TDSConstraintGroupSAXHandler::startElement", e); //$NON-NLS-1$
			throw new SAXException(e);
		}
	}

	public void characters(char[] ch, int offset, int length) throws SAXException
	{
		if (fEnumFound)
		{
			fMRPSAXTracer.characters(ch, offset, length);
			// The parser may deliver the text of one Enum in several chunks
			String chunk = new String(ch, offset, length);
			// Chunks "AB" then "C" give "ABC"; the first chunk replaces null instead of being
			// appended to it.
			fEnum = (fEnum == null) ? chunk : fEnum + chunk;
		}
	}


	public void endElement(String uri, String localName, String qname)
		throws SAXException
	{
		// End tags are traced every time, including the closing ConstraintGroup.
		fMRPSAXTracer.endElement("ConstraintGroup", qname); //$NON-NLS-1$

		try
		{
			if (qname.equals("ConstraintGroup")) { //$NON-NLS-1$
				fTDSConstraintGroup.addToModel();
				// After this the parent receives the next events; fTrace is cleared so the next
				// group's forwarded opening tag is again not traced.
				restoreSAXContentHandler();
                fTrace = false;
        	}
            else if (qname.equals("Enum")) { //$NON-NLS-1$
            	fTDSConstraintGroup.createAndAddConstraint("Enum",fEnum); //$NON-NLS-1$
            	// Cleared so that text after the Enum, such as whitespace, is not added to the
            	// next value.
            	fEnumFound = false;
        	}
		}
		catch (Exception e)
		{
			fTDSReport.addException(
				"TDSConstraintGroupSAXHandler::endElement", e); //$NON-NLS-1$
			throw new SAXException(e);
		}
	}
}
