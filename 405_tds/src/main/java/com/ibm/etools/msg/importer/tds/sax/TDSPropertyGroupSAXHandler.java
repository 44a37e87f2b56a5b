/*
 * Builds the properties of one TDSPropertyGroup element. A parent handler calls startObject, which
 * stores the group and takes over the reader. The parent then forwards the opening
 * TDSPropertyGroup event, whose attributes are turned into properties. Each Property child adds
 * one more property from its attributes. At the closing TDSPropertyGroup the group is added to the
 * model and the reader goes back to the parent.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSPropertyGroup;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TDSPropertyGroupSAXHandler
    extends TDSDefaultSAXHandler
    implements ContentHandler, DTDHandler, ErrorHandler, ITDSSAXHandlerControl
{
  
    public static final String copyright =
        "Licensed Material - Property of IBM " //$NON-NLS-1$
            + "IA7D (c)Copyright IBM Corp. 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Set by startObject and read by every later event until the group closes.
	 */
	protected TDSPropertyGroup fTDSPropertyGroup = null;

	public TDSPropertyGroupSAXHandler(XMLReader parser,MRPSAXTracer tracer, IMSGReport report)
	{
		super(parser,tracer, report);
	}

	public void startObject(TDSPropertyGroup propertyGroup)	throws SAXException
	{
		try
		{
			fTDSPropertyGroup = propertyGroup;
			becomeSAXContentHandler();
		}
		catch (Exception e)
		{
			fTDSReport.addException("TDSPropertyGroupSAXHandler::startObject", e); //$NON-NLS-1$
			throw new SAXException(e);
		}
	}

	public void startElement(String uri, String localName, String qname, Attributes attrs) throws SAXException
	{
		// The first start after a reset is the opening tag forwarded by the parent, so it is not
		// traced a second time.
		if (fTrace)
		{
            fMRPSAXTracer.startElement("TDSPropertyGroup",qname, attrs); //$NON-NLS-1$
		}
		fTrace = true;
		
		try
		{
			// The group's own tag contributes properties from its attributes, separate from the
			// Property children handled below.
			if (qname.equals("TDSPropertyGroup")) { //$NON-NLS-1$
				fTDSPropertyGroup.createAndAddProperties(attrs);
			}
            else if (qname.equals("Property")) { //$NON-NLS-1$
                fTDSPropertyGroup.createAndAddProperty(attrs);
            }
		}
		catch (Exception e)
		{
			fTDSReport.addException("TDSPropertyGroupSAXHandler::startElement", e); //$NON-NLS-1$
			throw new SAXException(e);
		}
	}

	/**
	 * Property values come only from attributes; any text inside the tags is dropped.
	 */
	public void characters(char[] ch, int offset, int length) throws SAXException
	{
	}

	public void endElement(String uri, String localName, String qname)
		throws SAXException
	{
        // Every end tag is traced, including the group's closing tag.
        fMRPSAXTracer.endElement("TDSPropertyGroup", qname); //$NON-NLS-1$

		try
		{
			if (qname.equals("TDSPropertyGroup")) { //$NON-NLS-1$
				fTDSPropertyGroup.addToModel();
				// From here the parent receives events; fTrace is reset so the next group's
				// opening tag is again not traced.
				restoreSAXContentHandler();
				fTrace = false;
            } 
		}
		catch (Exception e)
		{
			fTDSReport.addException("TDSPropertyGroupSAXHandler::endElement", e); //$NON-NLS-1$
			throw new SAXException(e);
		}
	}

}
